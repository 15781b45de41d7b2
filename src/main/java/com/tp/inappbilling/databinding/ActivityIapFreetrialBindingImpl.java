/*
 * Builds the binding for R.layout.activity_iap_freetrial by locating each view once, casting it
 * and handing it to ActivityIapFreetrialBinding. The static sViewsWithIds table assigns each view
 * id a slot from 1 to 62. The public constructor has mapBindings walk the inflated tree and fill a
 * 63-element array, with slot 0 holding the root FrameLayout. The private constructor then reads
 * the slots by index into the parent's fields. The layout binds no variables or observable fields,
 * so a binding pass only clears mDirtyFlags, which every method guards by synchronizing on this.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public class ActivityIapFreetrialBindingImpl extends ActivityIapFreetrialBinding  {

    /**
     * With no included layouts, mapBindings has no nested bindings to create, so every slot holds
     * a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; each slot from 1 to 62 appears exactly
     * once, and the private constructor's fixed indexes rely on that.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.K goes to slot 1 and bindings[1] becomes ivBackground, so renumbering
        // an entry here means changing the matching index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.K, 1);
        sViewsWithIds.put(R.id.p1, 2);
        sViewsWithIds.put(R.id.g0, 3);
        sViewsWithIds.put(R.id.H, 4);
        sViewsWithIds.put(R.id.r, 5);
        sViewsWithIds.put(R.id.t, 6);
        sViewsWithIds.put(R.id.P, 7);
        sViewsWithIds.put(R.id.J0, 8);
        sViewsWithIds.put(R.id.V0, 9);
        sViewsWithIds.put(R.id.f0, 10);
        sViewsWithIds.put(R.id.K0, 11);
        sViewsWithIds.put(R.id.u1, 12);
        sViewsWithIds.put(R.id.O0, 13);
        sViewsWithIds.put(R.id.N0, 14);
        sViewsWithIds.put(R.id.s, 15);
        sViewsWithIds.put(R.id.z0, 16);
        sViewsWithIds.put(R.id.q1, 17);
        sViewsWithIds.put(R.id.k1, 18);
        sViewsWithIds.put(R.id.c1, 19);
        sViewsWithIds.put(R.id.C, 20);
        sViewsWithIds.put(R.id.g1, 21);
        sViewsWithIds.put(R.id.v1, 22);
        sViewsWithIds.put(R.id.j1, 23);
        sViewsWithIds.put(R.id.d1, 24);
        sViewsWithIds.put(R.id.D, 25);
        sViewsWithIds.put(R.id.h1, 26);
        sViewsWithIds.put(R.id.r1, 27);
        sViewsWithIds.put(R.id.l1, 28);
        sViewsWithIds.put(R.id.e1, 29);
        sViewsWithIds.put(R.id.E, 30);
        sViewsWithIds.put(R.id.i1, 31);
        sViewsWithIds.put(R.id.W0, 32);
        sViewsWithIds.put(R.id.k0, 33);
        sViewsWithIds.put(R.id.l0, 34);
        sViewsWithIds.put(R.id.Q, 35);
        sViewsWithIds.put(R.id.g, 36);
        sViewsWithIds.put(R.id.w0, 37);
        sViewsWithIds.put(R.id.s1, 38);
        sViewsWithIds.put(R.id.h0, 39);
        sViewsWithIds.put(R.id.P0, 40);
        sViewsWithIds.put(R.id.o1, 41);
        sViewsWithIds.put(R.id.x, 42);
        sViewsWithIds.put(R.id.y, 43);
        sViewsWithIds.put(R.id.z, 44);
        sViewsWithIds.put(R.id.R, 45);
        sViewsWithIds.put(R.id.S, 46);
        sViewsWithIds.put(R.id.I, 47);
        sViewsWithIds.put(R.id.A0, 48);
        sViewsWithIds.put(R.id.B0, 49);
        sViewsWithIds.put(R.id.R0, 50);
        sViewsWithIds.put(R.id.q0, 51);
        sViewsWithIds.put(R.id.S0, 52);
        sViewsWithIds.put(R.id.r0, 53);
        sViewsWithIds.put(R.id.O, 54);
        sViewsWithIds.put(R.id.T0, 55);
        sViewsWithIds.put(R.id.s0, 56);
        sViewsWithIds.put(R.id.C0, 57);
        sViewsWithIds.put(R.id.f, 58);
        sViewsWithIds.put(R.id.t1, 59);
        sViewsWithIds.put(R.id.i0, 60);
        sViewsWithIds.put(R.id.Q0, 61);
        sViewsWithIds.put(R.id.L, 62);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * mapBindings walks the inflated tree once and returns 63 entries: slot 0 for the root and
     * slots 1 to 62 from sViewsWithIds.
     */
    public ActivityIapFreetrialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count since the layout has no observable fields. Each cast must
     * match the actual class of the view in the layout, otherwise construction fails with a
     * ClassCastException.
     */
    private ActivityIapFreetrialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: the first, btnFreeTrial, reads
        // bindings[58], the slot that R.id.f was given above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (android.widget.TextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        // The root FrameLayout is not listed in sViewsWithIds; mapBindings fills slot 0 with it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass only once every field is
        // assigned.
        invalidateAll();
    }

    /**
     * Any nonzero value means a pass is pending, and 0x1L is the only flag this binding uses. The
     * lock pairs with the read in hasPendingBindings and the reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flags; reading
     * under the lock makes a write from another thread visible.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field since none is observed, so no change ever marks the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no binding expressions, so there is nothing to write into views; resetting
     * mDirtyFlags is what makes hasPendingBindings report false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
