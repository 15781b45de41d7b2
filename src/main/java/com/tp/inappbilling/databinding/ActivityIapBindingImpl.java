/*
 * Concrete binding for the activity_iap layout. A static table maps 39 view ids to slots 1 to 39,
 * and the constructor fills a 40-slot array through mapBindings. It then passes the views to
 * ActivityIapBinding's constructor in that class's field order and keeps the root FrameLayout from
 * slot 0. There are no variables or observed fields, so the other methods only handle a dirty
 * flag: invalidateAll sets it and executeBindings clears it.
 */
package com.tp.inappbilling.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public class ActivityIapBindingImpl extends ActivityIapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot; for example, R.id.K goes to slot 1, which the constructor
     * passes on as ivBackground, and R.id.L goes to slot 39, passed as ivClose.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.K, 1);
        sViewsWithIds.put(R.id.F, 2);
        sViewsWithIds.put(R.id.p1, 3);
        sViewsWithIds.put(R.id.H, 4);
        sViewsWithIds.put(R.id.g0, 5);
        sViewsWithIds.put(R.id.r, 6);
        sViewsWithIds.put(R.id.t, 7);
        sViewsWithIds.put(R.id.P, 8);
        sViewsWithIds.put(R.id.J0, 9);
        sViewsWithIds.put(R.id.V0, 10);
        sViewsWithIds.put(R.id.f0, 11);
        sViewsWithIds.put(R.id.K0, 12);
        sViewsWithIds.put(R.id.G0, 13);
        sViewsWithIds.put(R.id.n0, 14);
        sViewsWithIds.put(R.id.u1, 15);
        sViewsWithIds.put(R.id.O0, 16);
        sViewsWithIds.put(R.id.N0, 17);
        sViewsWithIds.put(R.id.s, 18);
        sViewsWithIds.put(R.id.q1, 19);
        sViewsWithIds.put(R.id.m1, 20);
        sViewsWithIds.put(R.id.a0, 21);
        sViewsWithIds.put(R.id.D0, 22);
        sViewsWithIds.put(R.id.E0, 23);
        sViewsWithIds.put(R.id.r1, 24);
        sViewsWithIds.put(R.id.n1, 25);
        sViewsWithIds.put(R.id.b0, 26);
        sViewsWithIds.put(R.id.Y0, 27);
        sViewsWithIds.put(R.id.Z0, 28);
        sViewsWithIds.put(R.id.W0, 29);
        sViewsWithIds.put(R.id.u, 30);
        sViewsWithIds.put(R.id.X0, 31);
        sViewsWithIds.put(R.id.L0, 32);
        sViewsWithIds.put(R.id.M0, 33);
        sViewsWithIds.put(R.id.q, 34);
        sViewsWithIds.put(R.id.h, 35);
        sViewsWithIds.put(R.id.s1, 36);
        sViewsWithIds.put(R.id.h0, 37);
        sViewsWithIds.put(R.id.P0, 38);
        sViewsWithIds.put(R.id.L, 39);
    }
    /**
     * Holds slot 0, the mapped root, so its tag can be cleared after mapping.
     */
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * All bits set until the constructor's invalidateAll reduces the flags to the single bit used
     * here.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots cover the 39 table entries plus the root at slot 0; the count must grow with
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityIapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view that lands in that slot. For example, slot 34
        // is cast to Group for groupSaleOff, and if the layout has another type there,
        // construction throws ClassCastException. The 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[35]
            , (Group) bindings[34]
            , (View) bindings[6]
            , (Guideline) bindings[18]
            , (View) bindings[7]
            , (View) bindings[30]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[39]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[21]
            , (ImageView) bindings[26]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[37]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[32]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[38]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[29]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[28]
            , (View) bindings[20]
            , (ImageView) bindings[25]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[24]
            , (View) bindings[36]
            , (ConstraintLayout) bindings[15]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // The root's tag served only to place it at slot 0, so it is removed after mapping.
        this.frameLayout.setTag(null);
        // Attaches this binding to the root so a lookup from the root view finds this instance.
        setRootTag(root);
        // Leaves one pass pending, which runs executeBindings at the next scheduled or forced
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Access is under this object's lock, and requestRebind below runs only after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and ignored, with true returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
