/*
 * Builds the concrete binding for dialog_confirm_reward_interstitial. A static id map gives each
 * of thirteen view ids an array slot, and mapBindings walks the inflated tree into a fourteen-slot
 * array. The private constructor then casts each slot into the parent's typed fields. After that,
 * invalidateAll marks the binding dirty and schedules a rebind, hasPendingBindings reports that
 * state, and executeBindings resets it. No variable is accepted and no observable field is
 * watched.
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
 * Has no variables for the dialog_confirm_reward_interstitial layout. Its views are found by id; no binding expression is applied, so executeBindings only
 * clears the dirty bits.
 */
public class DialogConfirmRewardInterstitialBindingImpl extends DialogConfirmRewardInterstitialBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnCloseAbtest, 2);
        sViewsWithIds.put(R.id.btnSkip, 3);
        sViewsWithIds.put(R.id.btnWatchAds, 4);
        sViewsWithIds.put(R.id.btnWatchAdsAbtest, 5);
        sViewsWithIds.put(R.id.dialogInviteWatchAdStyle1, 6);
        sViewsWithIds.put(R.id.dialogInviteWatchAdStyle2, 7);
        sViewsWithIds.put(R.id.dialogInviteWatchAdStyleAbtest, 8);
        sViewsWithIds.put(R.id.firstMessage, 9);
        sViewsWithIds.put(R.id.tvAdWillStart, 10);
        sViewsWithIds.put(R.id.tvAdWillStartStyle2, 11);
        sViewsWithIds.put(R.id.tvAdWillStartStyleAbtest, 12);
        sViewsWithIds.put(R.id.tvTimeRemain, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogConfirmRewardInterstitialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one root slot plus the thirteen mapped ids. A smaller count would leave the
        // highest slots with no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogConfirmRewardInterstitialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is slot 0. Its tag is cleared after it is mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in the flag mapping below, so setting it marks the whole
                // binding dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this returns true from construction until the
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is recognised, so every call returns false whatever variableId and
        // variable are.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so there is nothing to apply beyond the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every read and write in this class happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
