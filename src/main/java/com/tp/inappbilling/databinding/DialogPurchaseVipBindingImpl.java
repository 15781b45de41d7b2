/*
 * Maps the inflated dialog_purchase_vip hierarchy into the binding's view fields and runs binding
 * passes that write no view. The constructor has mapBindings fill a seven-slot array by walking
 * the views, with the root in slot 0 and the six ids in slots 1 to 6 as sViewsWithIds assigns
 * them, hands slots 1 to 6 to the parent constructor, keeps slot 0, then schedules a rebind. The
 * dirty flag, guarded by this, is set by invalidateAll and cleared by executeBindings.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormevel.best.ringtones2017.R;

/**
 * Written by hand in the style of DialogConfirmCancelIapBindingImpl (the generated class was not in the
 * recovered code): the root takes slot 0, the six ids slots 1 to 6.
 */
public class DialogPurchaseVipBindingImpl extends DialogPurchaseVipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must match the bindings index its view is cast from in the constructor;
        // swapping two numbers hands the wrong view to a field or fails the cast.
        sViewsWithIds.put(R.id.btn_reward, 1);
        sViewsWithIds.put(R.id.btn_vip, 2);
        sViewsWithIds.put(R.id.btn_vip3, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.loading_change_ui, 5);
        sViewsWithIds.put(R.id.tv_counting, 6);
    }

    public DialogPurchaseVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus one slot for each of the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private DialogPurchaseVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // A root of any type other than FrameLayout makes this cast throw ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables are bound; while it is set
                // hasPendingBindings returns true, until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
