/*
 * Wraps an inflated dialog view tree in a binding object that exposes nine of its views as typed
 * fields. The public constructor has mapBindings walk the tree with the id-to-slot table built in
 * the static block. The private constructor then casts each slot to the view type the superclass
 * expects. A single dirty bit in mDirtyFlags, read and written under the object's lock, tracks
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

/**
 * Has no variables for the dialog_invite_vip_premium layout. Its views are found by id; no binding expression is applied, so executeBindings only
 * clears the dirty bits.
 */
public class DialogInviteVipPremiumBindingImpl extends DialogInviteVipPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnCloseVip, 1);
        sViewsWithIds.put(R.id.btnPurchaseVip, 2);
        sViewsWithIds.put(R.id.btnVipSaleOff, 3);
        sViewsWithIds.put(R.id.imgBgTop, 4);
        sViewsWithIds.put(R.id.imgHotDeal, 5);
        sViewsWithIds.put(R.id.tvSaleOffCountdown, 6);
        sViewsWithIds.put(R.id.icPremium, 7);
        sViewsWithIds.put(R.id.txtPremiumRingtone, 8);
        sViewsWithIds.put(R.id.txtFirstMessage, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogInviteVipPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the array length, slot 0 for the root plus slots 1 to 9 from the table,
        // so it must stay above the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogInviteVipPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type of the view with that id in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the field initializer once super returns, so by this point mDirtyFlags is all
        // ones, and this call replaces it with the single bit 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so 0x1 marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // This is true right after construction or invalidateAll, and stays true until
                // executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variableId and any value, including null.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so there is nothing to apply beyond the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
