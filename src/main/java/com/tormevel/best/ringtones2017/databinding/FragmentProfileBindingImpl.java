/*
 * Binds the fragment_profile layout to two variables: the adapter is given to the ringtone list,
 * and the view model's goneEmpty flag is applied to the empty-state text through
 * BindingAdapters.setGone. Setters and observable changes only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and reapplies
 * just the views whose inputs changed. The goneEmpty ObservableBoolean is watched through local
 * field slot 0, which is registered again each time the view-model part rebinds, so a new view
 * model's flag replaces the old one.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;
import com.tormevel.best.ringtones2017.R;

/**
 * Holds the variables adapter and vm for the fragment_profile layout: the adapter goes to the ringtone list, and the
 * empty text shows while vm.goneEmpty is false.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnBackProfile, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.mainLayoutProfile, 3);
        sViewsWithIds.put(R.id.textEmpty, 4);
        sViewsWithIds.put(R.id.titleProfile, 5);
        // The list takes slot 6, after slots 1 to 5, so mapBindings needs seven slots and the
        // constructor reads bindings[6] for it.
        sViewsWithIds.put(R.id.recycleRingtoneProfile, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: vm.goneEmpty, local field id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is slot 0. Its tag is cleared after it is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs at the end of construction, so the first executeBindings sets both the adapter and
        // the empty text even if no variable was ever set; both are then null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 is in both masks, 0xd and 0xa, in executeBindings,
                // so the other bits would add nothing.
                mDirtyFlags = 0x8L;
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
        // 1 and 8 are the ids that setAdapter and setVm pass to notifyPropertyChanged; any other
        // id returns false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            setAdapter((com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter) variable);
        }
        else if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 selects only the adapter block: with dirty 0x2, 0x2 & 0xd is 0 and 0x2 & 0xa
            // is 0x2, so the empty text is not touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 reruns only the goneEmpty block (0x4 & 0xd is 0x4, 0x4 & 0xa is 0), which
            // reads the new vm and moves the slot 0 observation to its flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGoneEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGoneEmpty(androidx.databinding.ObservableBoolean VmGoneEmpty, int fieldId) {
        // fieldId 0 means the whole ObservableBoolean changed, as when its value is set; returning
        // true lets the base class schedule a rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter adapter = mAdapter;
        com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel vm = mVm;
        boolean vmGoneEmptyBoolean = false;
        androidx.databinding.ObservableBoolean vmGoneEmpty = null;

        // 0xd is 0x1 | 0x4 | 0x8: goneEmpty changed, vm replaced, or full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.goneEmpty
                    vmGoneEmpty = vm.getGoneEmpty();
                }
            // Called even when vmGoneEmpty is null, so replacing the vm with null, or with one
            // whose flag is null, stops observing the previous flag.
            updateRegistration(0, vmGoneEmpty);
                if (vmGoneEmpty != null) {
                    // With no vm or no flag, vmGoneEmptyBoolean stays false, so setGone always
                    // receives a definite value.
                    vmGoneEmptyBoolean = vmGoneEmpty.get();
                }
            BindingAdapters.setGone(this.textEmpty, vmGoneEmptyBoolean);
        }
        // 0xa is 0x2 | 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on adapter changes and on full invalidation; a null adapter is passed through,
            // and RecyclerView then has no adapter.
            this.recycleRingtoneProfile.setAdapter(adapter);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.goneEmpty
        flag 1 (0x2L): adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
