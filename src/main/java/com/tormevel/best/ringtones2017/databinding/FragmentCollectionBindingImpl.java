/*
 * Wires the fragment_collection views into the FragmentCollectionBinding fields and, on each full
 * invalidation, marks the app-name text as selected. The model given to setVm or setVariable is
 * only stored for getVm and is not read by executeBindings, so changes in the model never reach
 * the views.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;

/**
 * Binding for fragment_collection with no observable fields. Its only work is one setSelected call
 * whenever bit 0x2 is set.
 */
public class FragmentCollectionBindingImpl extends FragmentCollectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131427475, 2);
        sViewsWithIds.put(2131427937, 3);
        sViewsWithIds.put(2131427555, 4);
        sViewsWithIds.put(2131428663, 5);
        sViewsWithIds.put(2131428660, 6);
        sViewsWithIds.put(2131427868, 7);
        sViewsWithIds.put(2131428617, 8);
        sViewsWithIds.put(2131428421, 9);
    }

    public FragmentCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 10 slots: the two tagged views plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero observable slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.collectionContainer.setTag(null);
        this.tvAppName.setTag(null);
        setRootTag(root);
        // Needed for setSelected to run, since it only runs when bit 0x2 is set, and only
        // invalidateAll and the all-ones initial value set that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for invalidate-all. Bit 0x1 is listed for vm in the flag mapping,
                // but setVm does not set it.
                mDirtyFlags = 0x2L;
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
        // Only id 8 is accepted, the same id the category-detail binding uses for its model; other
        // ids return false.
        if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel Vm) {
        // Stores the model without marking a flag or calling requestRebind; nothing the views show
        // depends on it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The selected state is always the constant true, so repeating this on a later
            // invalidateAll has the same effect.
            BindingAdapters.setSelected(this.tvAppName, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
