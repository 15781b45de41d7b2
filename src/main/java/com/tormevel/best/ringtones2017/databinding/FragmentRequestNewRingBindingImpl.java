/*
 * Binds the request-new-ring layout to a RequestNewRingViewModel through click callbacks only. The
 * constructor maps the root and eight id'd views into a slot array, builds three
 * CallbackClickListener objects with ids 1 to 3, and forces a full rebind. When the full-rebind
 * bit 0x2 is set, executeBindings attaches those listeners. _internalCallbackOnClick receives a
 * source id, reads mVm at that moment and calls the matching view-model method, so changing the
 * view model needs no listener rebind. Setters and executeBindings share mDirtyFlags under
 * synchronized(this).
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

import callback.CallbackClickListener;

/**
 * Holds the variable vm for the fragment_request_new_ring layout: the submit button and the two check icons call
 * vm.onClickSubmit, vm.onClickCheckNew and vm.onClickCheckUpdate.
 */
public class FragmentRequestNewRingBindingImpl extends FragmentRequestNewRingBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnRequestNewRing, 1);
        sViewsWithIds.put(R.id.edtSinger, 2);
        sViewsWithIds.put(R.id.edtSongName, 3);
        sViewsWithIds.put(R.id.edtYourEmail, 4);
        sViewsWithIds.put(R.id.iconBack, 5);
        sViewsWithIds.put(R.id.imgCheckNewRingtone, 6);
        sViewsWithIds.put(R.id.imgCheckUpdateRingtone, 7);
        sViewsWithIds.put(R.id.layoutSendFb, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentRequestNewRingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: the root at 0 plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRequestNewRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this layout is observed, so onFieldChange has no slot to
        // report.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is slot 0. Its tag is cleared after it is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 are the sourceId values that the switch in _internalCallbackOnClick
        // tells apart, so the two must stay in step.
        mCallback1 = new CallbackClickListener(this, 1);
        mCallback2 = new CallbackClickListener(this, 2);
        mCallback3 = new CallbackClickListener(this, 3);
        // mDirtyFlags starts as all ones. invalidateAll narrows it to 0x2 and schedules the first
        // executeBindings, which attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced. Nothing is lost,
                // because a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set: from the constructor until the first
            // executeBindings, and again after each setVm until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setVm passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing.
        if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // executeBindings clears bit 0x1, but the bit causes no view change there. For
            // example, flags 0x1 give 0x1 & 0x2 = 0, so the listener block is skipped.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that vm, id 8, changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observed value can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during the pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full rebind; they read mVm at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnRequestNewRing.setOnClickListener(mCallback1);
            this.imgCheckNewRingtone.setOnClickListener(mCallback2);
            this.imgCheckUpdateRingtone.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel vm = mVm;
        // A click before setVm, or after setVm(null), does nothing.
        if (vm == null) return;
        // A sourceId outside 1 to 3 falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                vm.onClickSubmit();
                break;
            }
            case 2: {
                vm.onClickCheckNew();
                break;
            }
            case 3: {
                vm.onClickCheckUpdate();
                break;
            }
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
