/*
 * Wires a 15-slot view array into the typed view arguments of ActivityIapInfoBinding. The
 * library's mapBindings fills that array from the root view and the fourteen ids below. After
 * construction, one dirty-flag long, guarded by the instance lock, records whether a rebind pass
 * is pending: invalidateAll sets it and executeBindings clears it. The class keeps no variables or
 * observed fields, so a rebind pass writes to no view.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormevel.best.ringtones2017.R;

public class ActivityIapInfoBindingImpl extends ActivityIapInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root FrameLayout, and each id takes one slot from 1 to 14. These
        // numbers must agree with the indexes the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.K, 1);
        sViewsWithIds.put(R.id.p1, 2);
        sViewsWithIds.put(R.id.M, 3);
        sViewsWithIds.put(R.id.w, 4);
        sViewsWithIds.put(R.id.y0, 5);
        sViewsWithIds.put(R.id.P, 6);
        sViewsWithIds.put(R.id.J0, 7);
        sViewsWithIds.put(R.id.V0, 8);
        sViewsWithIds.put(R.id.f0, 9);
        sViewsWithIds.put(R.id.K0, 10);
        sViewsWithIds.put(R.id.s1, 11);
        sViewsWithIds.put(R.id.t0, 12);
        sViewsWithIds.put(R.id.d, 13);
        sViewsWithIds.put(R.id.L, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityIapInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the fourteen ids above, so the array has room for slot 14, the
        // highest one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityIapInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. bindings[13], the view stored under
        // R.id.d, is the first view argument, and bindings[1] (R.id.K) is the third. Each cast
        // throws ClassCastException if the layout declares a different class for that view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[11]
            );
        // Slot 0 is the root, so this cast fails if the layout's root element is not a
        // FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from the view. It comes
        // after the root's own tag is set to null.
        setRootTag(root);
        // Called last, so the pass it schedules finds every field already stored.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with 1, the only bit used here. It then requests a
     * rebind pass once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from field initialisation (all ones) through invalidateAll (1), until executeBindings
     * writes 0.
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
     * With a local field count of 0, no observable is ever registered, so no change is ever
     * reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Only zeroes the flag under the lock; no view property is written.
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
