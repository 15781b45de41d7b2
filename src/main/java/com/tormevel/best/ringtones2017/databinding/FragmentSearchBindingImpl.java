/*
 * Keeps the keyword RecyclerView of the search layout in step with a SearchViewModel and a
 * KeywordsAdapter. Setters and LiveData changes only set bits in mDirtyFlags under
 * synchronized(this) and ask for a rebind. executeBindings later copies and clears the bits, reads
 * vm.getListKeywordSearch() again and registers it as observed slot 0. It then sets the adapter
 * and the keyword list on rvContainerKeyWord. A change in that LiveData reaches
 * onChangeVmListKeywordSearch, which sets bit 0x1 so the next pass pushes the new value.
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
 * Holds the variables adapterKeyword and vm for the fragment_search layout. Its views are found by id; the keyword
 * chips' RecyclerView gets adapterKeyword and the keywords of vm.listKeywordSearch.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnBackSearch, 1);
        sViewsWithIds.put(R.id.buttonAdRequest, 2);
        sViewsWithIds.put(R.id.buttonClear, 3);
        sViewsWithIds.put(R.id.buttonSearchTop, 4);
        sViewsWithIds.put(R.id.imgSearchEmpty, 5);
        sViewsWithIds.put(R.id.inputSearch, 6);
        sViewsWithIds.put(R.id.layoutContainer, 7);
        sViewsWithIds.put(R.id.listSearchRingtone, 8);
        sViewsWithIds.put(R.id.rvContainerKeyWord, 9);
        sViewsWithIds.put(R.id.rvSuggestion, 10);
        sViewsWithIds.put(R.id.titleKeyword, 11);
        sViewsWithIds.put(R.id.tvEmptyResult, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: the root at 0 plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 is the vm.listKeywordSearch LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.tormevel.best.ringtones2017.ui.search.SearchView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is slot 0. Its tag is cleared after it is mapped.
        this.mboundView0.setTag(null);
        // rvContainerKeyWord is the only child view that executeBindings writes to, and its tag is
        // cleared like the root's.
        this.rvContainerKeyWord.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to the full-rebind bit 0x8 and schedules the first
        // pass, which sets both the adapter and the keywords.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xf and 0xa tests in executeBindings, so a full rebind
                // runs every step.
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
        // 2 and 8 are the ids the two setters pass to notifyPropertyChanged. Any other id returns
        // false and leaves state unchanged.
        if (2 == variableId) {
            setAdapterKeyword((com.tormevel.best.ringtones2017.ui.adapter.KeywordsAdapter) variable);
        }
        else if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapterKeyword(@Nullable com.tormevel.best.ringtones2017.ui.adapter.KeywordsAdapter AdapterKeyword) {
        this.mAdapterKeyword = AdapterKeyword;
        synchronized(this) {
            // Bit 0x2 passes both tests in executeBindings, so the adapter is set again and the
            // keyword list is pushed after it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.search.SearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 passes only the 0xf test. The list is read again from the new vm and the
            // observed slot is switched to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field. Any other localFieldId returns false, so no
                // rebind follows.
                return onChangeVmListKeywordSearch((androidx.lifecycle.MutableLiveData<java.util.List<com.tormevel.best.ringtones2017.data.model.Keyword>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmListKeywordSearch(androidx.lifecycle.MutableLiveData<java.util.List<com.tormevel.best.ringtones2017.data.model.Keyword>> VmListKeywordSearch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 means the LiveData value itself changed. Setting 0x1 makes the
                        // next pass call getValue() again.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class the binding is dirty, so it schedules a
                // rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass sees one adapter and one vm even
        // if a setter runs meanwhile.
        com.tormevel.best.ringtones2017.ui.adapter.KeywordsAdapter adapterKeyword = mAdapterKeyword;
        com.tormevel.best.ringtones2017.ui.search.SearchViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.util.List<com.tormevel.best.ringtones2017.data.model.Keyword>> vmListKeywordSearch = null;
        java.util.List<com.tormevel.best.ringtones2017.data.model.Keyword> vmListKeywordSearchGetValue = null;

        // Any set bit passes the 0xf mask, so every pass reads the list again. For example, flags
        // 0x1 from a LiveData change give 0x1 & 0xf = 0x1.
        if ((dirtyFlags & 0xfL) != 0) {

                // With vm null, vmListKeywordSearch stays null. The registration below then drops
                // any LiveData observed before, and setKeywords receives null.
                if (vm != null) {
                    // read vm.getListKeywordSearch()
                    vmListKeywordSearch = vm.getListKeywordSearch();
                }
                // Must run before getValue so that slot 0 follows the LiveData of the current vm.
                // A new vm's list replaces the previous observation.
                updateLiveDataRegistration(0, vmListKeywordSearch);


                if (vmListKeywordSearch != null) {
                    // read vm.getListKeywordSearch().getValue()
                    vmListKeywordSearchGetValue = vmListKeywordSearch.getValue();
                }
        }
        // The adapter is attached before setKeywords hands it the list.
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only for 0xa, which is a new adapter (0x2) or a full rebind (0x8). For example,
            // flags 0x4 give 0x4 & 0xa = 0, so a vm change keeps the current adapter.
            this.rvContainerKeyWord.setAdapter(adapterKeyword);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes the value read above, which may be null, to the static
            // KeywordTextBinder.setKeywords together with the RecyclerView.
            bindingadapters.KeywordTextBinder.setKeywords(this.rvContainerKeyWord, vmListKeywordSearchGetValue);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll sets the field to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.listKeywordSearch
        flag 1 (0x2L): adapterKeyword
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
