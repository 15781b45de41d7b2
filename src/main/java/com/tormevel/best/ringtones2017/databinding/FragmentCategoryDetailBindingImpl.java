/*
 * Binds the category-detail screen's views to a view model and a collection adapter, keeping a bit
 * set of what has changed since the last pass. Setters and observable callbacks only mark bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads from the view model only the values whose bits are set, and writes them to
 * the views. It listens to three observables of the model, the collection list LiveData and two
 * ObservableBoolean flags, in registration slots 0 to 2. It re-registers them whenever the model
 * is replaced, so callbacks follow the current model.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import bindingadapters.KeywordTextBinder;

/**
 * Slots 0 to 4 of the bindings array are the root and the four views that binding expressions
 * write to. Slots 5 to 17 hold views found only by id.
 */
public class FragmentCategoryDetailBindingImpl extends FragmentCategoryDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131427333, 5);
        sViewsWithIds.put(2131427477, 6);
        sViewsWithIds.put(2131428587, 7);
        sViewsWithIds.put(2131427676, 8);
        sViewsWithIds.put(2131427940, 9);
        sViewsWithIds.put(2131427985, 10);
        sViewsWithIds.put(2131427476, 11);
        sViewsWithIds.put(2131428681, 12);
        sViewsWithIds.put(2131427997, 13);
        sViewsWithIds.put(2131427873, 14);
        sViewsWithIds.put(2131427668, 15);
        sViewsWithIds.put(2131427332, 16);
        sViewsWithIds.put(2131428420, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A second progress bar held only by this class; its visibility is driven by the negation of
     * isRingtoneLoading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    /**
     * mapBindings walks the inflated tree once into 18 slots, one per tagged view plus one per id
     * listed above, and hands the array to the private constructor.
     */
    public FragmentCategoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can listen on: the list LiveData,
        // isRingtoneLoading and loading. It matches the indices passed to the registration calls
        // in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the tags the layout used to locate bound views during mapping, for each view that
        // a binding expression writes to.
        this.cateName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.progressbar.setTag(null);
        this.rvCollections.setTag(null);
        setRootTag(root);
        // Starting with only bit 0x20 set makes the first executeBindings treat every mask as
        // dirty, since each mask tested there includes 0x20, so all views get their first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 0x20 is part of every mask tested in executeBindings, so any
        // other pending bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change until executeBindings clears the flags; it reads under the
        // same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 selects the adapter and id 8 the view model, the same ids these setters pass to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (3 == variableId) {
            setCollectionAdapter((com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter) variable);
        }
        else if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectionAdapter(@Nullable com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter CollectionAdapter) {
        // The field is written before the bit is set, so a pass that sees bit 0x8 reads the new
        // adapter. Only mask 0x28 tests 0x8, so a new adapter triggers setAdapter alone and no
        // model reads.
        this.mCollectionAdapter = CollectionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel Vm) {
        // Bit 0x10 is in every view-model mask (0x31, 0x30, 0x32, 0x34). A new model therefore
        // rereads all its values and moves all three registrations to the new model's observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration in executeBindings: 0 for the list, 1 for
        // isRingtoneLoading, 2 for loading. Returning true tells the base class a rebind is
        // needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmListCollectionLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection>>) object, fieldId);
            case 1 :
                return onChangeVmIsRingtoneLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmListCollectionLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection>> VmListCollectionLiveData, int fieldId) {
        // Only fieldId 0, a change to the whole observed value, marks bit 0x1; any other field id
        // is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsRingtoneLoading(androidx.databinding.ObservableBoolean VmIsRingtoneLoading, int fieldId) {
        // Same rule; marks 0x2, which only masks 0x37 and 0x32 test.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.databinding.ObservableBoolean VmLoading, int fieldId) {
        // Same rule; marks 0x4, which only masks 0x37 and 0x34 test.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null or false. With a null vm they stay that way, giving a null
        // category name, a null list and true for both negated flags.
        com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter collectionAdapter = mCollectionAdapter;
        java.lang.String vmCurrentCategoryName = null;
        java.util.List<com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection> vmListCollectionLiveDataGetValue = null;
        com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel vm = mVm;
        com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection vmCurrentCategory = null;
        boolean vmIsRingtoneLoadingGet = false;
        androidx.lifecycle.LiveData<java.util.List<com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection>> vmListCollectionLiveData = null;
        androidx.databinding.ObservableBoolean vmIsRingtoneLoading = null;
        boolean vmLoadingGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsRingtoneLoadingGet = false;
        androidx.databinding.ObservableBoolean vmLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLoadingGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLoadingGetJavaLangBooleanFalse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsRingtoneLoadingGetJavaLangBooleanFalse = false;

        // 0x37 is the union of the view-model bits (0, 1, 2, 4, 5); a pass caused only by the
        // adapter bit 0x8 skips all model reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // Entered for bit 0x1, 0x10 or 0x20. Example: a new list posted to the LiveData sets
            // 0x1. Then 0x1 & 0x37 and 0x1 & 0x31 are non-zero, but 0x1 & 0x30, 0x32 and 0x34 are
            // zero, so only the list is reread and only setItems runs.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.getListCollectionLiveData()
                    vmListCollectionLiveData = vm.getListCollectionLiveData();
                }
                // Called whether or not vm is null, so slot 0 is updated to whatever the current
                // model yields.
                updateLiveDataRegistration(0, vmListCollectionLiveData);


                if (vmListCollectionLiveData != null) {
                    // read vm.getListCollectionLiveData().getValue()
                    vmListCollectionLiveDataGetValue = vmListCollectionLiveData.getValue();
                }
            }
            // The category name has no registered observable, so it is reread only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (vm != null) {
                    // read vm.getCurrentCategory()
                    vmCurrentCategory = vm.getCurrentCategory();
                }


                if (vmCurrentCategory != null) {
                    // read vm.getCurrentCategory().getName()
                    vmCurrentCategoryName = vmCurrentCategory.getName();
                }
            }
            // Computes the negation of isRingtoneLoading for the second progress bar; a null
            // observable reads as false, so the value passed is true.
            if ((dirtyFlags & 0x32L) != 0) {

                if (vm != null) {
                    // read vm.isRingtoneLoading()
                    vmIsRingtoneLoading = vm.isRingtoneLoading();
                }
                updateRegistration(1, vmIsRingtoneLoading);


                if(vmIsRingtoneLoading != null) {
                    // read vm.isRingtoneLoading().get()
                    vmIsRingtoneLoadingGet = vmIsRingtoneLoading.get();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isRingtoneLoading().get())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsRingtoneLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRingtoneLoadingGet);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isRingtoneLoading().get())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsRingtoneLoadingGetJavaLangBooleanFalse = !androidxDatabindingViewDataBindingSafeUnboxVmIsRingtoneLoadingGet;
            }
            // Same steps for loading, whose negation goes to progressbar.
            if ((dirtyFlags & 0x34L) != 0) {

                if (vm != null) {
                    // read vm.isLoading()
                    vmLoading = vm.isLoading();
                }
                updateRegistration(2, vmLoading);


                if(vmLoading != null) {
                    // read vm.isLoading().get()
                    vmLoadingGet = vmLoading.get();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading().get())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingGet);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading().get())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoadingGetJavaLangBooleanFalse = !androidxDatabindingViewDataBindingSafeUnboxVmLoadingGet;
            }
        }
        // Each write below uses the same mask as its read above, so a view is touched only when
        // its inputs may have changed.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cateName, vmCurrentCategoryName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setVisible(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxVmIsRingtoneLoadingGetJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setVisible(this.progressbar, androidxDatabindingViewDataBindingSafeUnboxVmLoadingGetJavaLangBooleanFalse);
        }
        // 0x28 is the adapter bit plus invalidate-all. This step comes before setItems, so on the
        // first pass the adapter is attached before the list is handed over.
        if ((dirtyFlags & 0x28L) != 0) {

            this.rvCollections.setAdapter(collectionAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the list value read above, which is null when vm, the LiveData or its current
            // value is null.
            KeywordTextBinder.setItems(this.rvCollections, vmListCollectionLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.listCollectionLiveData
        flag 1 (0x2L): vm.isRingtoneLoading
        flag 2 (0x4L): vm.loading
        flag 3 (0x8L): collectionAdapter
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
