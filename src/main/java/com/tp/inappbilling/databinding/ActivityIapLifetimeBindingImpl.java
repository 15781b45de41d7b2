/*
 * Builds the concrete binding for activity_iap_lifetime in three steps. A static table gives each
 * of 65 view ids its own slot. The public constructor then has the library walk the root view and
 * fill a 66-entry array from that table, and the private constructor casts each slot into the
 * matching field of ActivityIapLifetimeBinding. After construction, one dirty-flag long, guarded
 * by the instance lock, tracks whether a rebind pass is pending: invalidateAll sets it and
 * executeBindings clears it. The class keeps no variables or observed fields, so a rebind pass
 * writes to no view.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormevel.best.ringtones2017.R;

public class ActivityIapLifetimeBindingImpl extends ActivityIapLifetimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root FrameLayout, and each id takes one slot from 1 to 65 with no
        // gaps. A slot number here and the index read in the private constructor must agree;
        // otherwise a view lands in the wrong field or its cast fails.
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
        sViewsWithIds.put(R.id.z0, 15);
        sViewsWithIds.put(R.id.s, 16);
        sViewsWithIds.put(R.id.q1, 17);
        sViewsWithIds.put(R.id.k1, 18);
        sViewsWithIds.put(R.id.c1, 19);
        sViewsWithIds.put(R.id.C, 20);
        sViewsWithIds.put(R.id.g1, 21);
        sViewsWithIds.put(R.id.r1, 22);
        sViewsWithIds.put(R.id.l1, 23);
        sViewsWithIds.put(R.id.e1, 24);
        sViewsWithIds.put(R.id.E, 25);
        sViewsWithIds.put(R.id.i1, 26);
        sViewsWithIds.put(R.id.W0, 27);
        sViewsWithIds.put(R.id.Y, 28);
        sViewsWithIds.put(R.id.a1, 29);
        sViewsWithIds.put(R.id.b1, 30);
        sViewsWithIds.put(R.id.B, 31);
        sViewsWithIds.put(R.id.f1, 32);
        sViewsWithIds.put(R.id.u0, 33);
        sViewsWithIds.put(R.id.v0, 34);
        sViewsWithIds.put(R.id.j0, 35);
        sViewsWithIds.put(R.id.l0, 36);
        sViewsWithIds.put(R.id.Q, 37);
        sViewsWithIds.put(R.id.T, 38);
        sViewsWithIds.put(R.id.g, 39);
        sViewsWithIds.put(R.id.w0, 40);
        sViewsWithIds.put(R.id.s1, 41);
        sViewsWithIds.put(R.id.h0, 42);
        sViewsWithIds.put(R.id.P0, 43);
        sViewsWithIds.put(R.id.o1, 44);
        sViewsWithIds.put(R.id.x, 45);
        sViewsWithIds.put(R.id.y, 46);
        sViewsWithIds.put(R.id.z, 47);
        sViewsWithIds.put(R.id.R, 48);
        sViewsWithIds.put(R.id.S, 49);
        sViewsWithIds.put(R.id.I, 50);
        sViewsWithIds.put(R.id.A0, 51);
        sViewsWithIds.put(R.id.B0, 52);
        sViewsWithIds.put(R.id.R0, 53);
        sViewsWithIds.put(R.id.q0, 54);
        sViewsWithIds.put(R.id.S0, 55);
        sViewsWithIds.put(R.id.r0, 56);
        sViewsWithIds.put(R.id.O, 57);
        sViewsWithIds.put(R.id.T0, 58);
        sViewsWithIds.put(R.id.s0, 59);
        sViewsWithIds.put(R.id.C0, 60);
        sViewsWithIds.put(R.id.f, 61);
        sViewsWithIds.put(R.id.t1, 62);
        sViewsWithIds.put(R.id.i0, 63);
        sViewsWithIds.put(R.id.Q0, 64);
        sViewsWithIds.put(R.id.L, 65);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 66 is the root slot plus the 65 ids above. Raising the highest slot in the table without
     * raising this count would leave the array too short for that slot.
     */
    public ActivityIapLifetimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array that mapBindings filled. The array is only read during this constructor
     * and is not kept afterwards.
     */
    private ActivityIapLifetimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, and each index must equal the slot
        // given to that view's id. For example, R.id.f is put at 61, and bindings[61] is the first
        // argument, so it lands in btnFreeTrial. Likewise, R.id.K at slot 1 ends up in
        // ivBackground. A cast throws ClassCastException here if the layout changes that view's
        // class. A slot with no matching view arrives as null and is stored as-is.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[39]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[37]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.view.View) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (android.widget.TextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Slot 0 is the root, so this cast fails if the layout's root element is not a
        // FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Sets the root's own tag to null before setRootTag stores this binding on the root. The
        // binding can then be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag is raised only after every field is stored and the
        // scheduled pass finds a fully built object.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with 1, the only bit this class uses, then requests a
     * rebind pass after the lock is released. Example: right after construction the flag is 1;
     * after the pass it is 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while the flag is nonzero, from field initialisation (all ones) through invalidateAll
     * (1), until executeBindings writes 0. A true result means a rebind pass still has work.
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

    /**
     * There are no variables to set, so every id is accepted, nothing is stored, and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 passed as the local field count, no observable is ever registered, so this callback
     * has nothing to handle and always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Only zeroes the flag under the lock. No view property is written, so the views keep whatever
     * the layout and other code gave them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
