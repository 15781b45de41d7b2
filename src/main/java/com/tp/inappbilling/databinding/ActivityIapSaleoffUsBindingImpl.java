/*
 * Builds the concrete binding for activity_iap_saleoff_us the same way as
 * ActivityIapSaleoffBindingImpl: mapBindings fills a 14-slot array from the id-to-slot table, and
 * the private constructor casts each slot into the parent's fields. The only state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears without updating any view.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormevel.best.ringtones2017.R;

public class ActivityIapSaleoffUsBindingImpl extends ActivityIapSaleoffUsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These puts fill slots 1 to 13. guidelineCenter takes slot 1 from R.id.v, and
        // btnStartTrial takes slot 10 from R.id.h, matching the casts below.
        sViewsWithIds.put(R.id.v, 1);
        sViewsWithIds.put(R.id.K, 2);
        sViewsWithIds.put(R.id.I0, 3);
        sViewsWithIds.put(R.id.X, 4);
        sViewsWithIds.put(R.id.V, 5);
        sViewsWithIds.put(R.id.W, 6);
        sViewsWithIds.put(R.id.a, 7);
        sViewsWithIds.put(R.id.Z0, 8);
        sViewsWithIds.put(R.id.N0, 9);
        sViewsWithIds.put(R.id.h, 10);
        sViewsWithIds.put(R.id.m0, 11);
        sViewsWithIds.put(R.id.P0, 12);
        sViewsWithIds.put(R.id.L, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityIapSaleoffUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root in slot 0 plus the 13 ids above, numbered 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityIapSaleoffUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found in its slot. For example, slot 7 becomes
        // bgCloud as an ImageView and slot 4 becomes msgXmas as a RelativeLayout; a mismatch would
        // throw ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The root FrameLayout is slot 0 and has no public field in the parent class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered 0 local fields and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
