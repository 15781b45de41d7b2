/*
 * Binds the manage-account layout; its only data-driven step is marking tvInfoPack as selected
 * after each full invalidation. The constructor maps the inflated tree into 21 slots and keeps the
 * root and tvInfoPack as bound views. It then calls invalidateAll, which sets bit 0x1 and
 * schedules executeBindings. There are no variables or observed fields, so invalidateAll is the
 * only place that marks work.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

public class FragmentManageAccountBindingImpl extends FragmentManageAccountBinding {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Places 19 id-only views into slots 2 to 20; slot 0 is the root and slot 1 is tvInfoPack,
        // the one view with a bound attribute.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131427993, 2);
        sViewsWithIds.put(2131427911, 3);
        sViewsWithIds.put(2131428648, 4);
        sViewsWithIds.put(2131428629, 5);
        sViewsWithIds.put(2131427990, 6);
        sViewsWithIds.put(2131428049, 7);
        sViewsWithIds.put(2131428650, 8);
        sViewsWithIds.put(2131428651, 9);
        sViewsWithIds.put(2131428051, 10);
        sViewsWithIds.put(2131428669, 11);
        sViewsWithIds.put(2131428670, 12);
        sViewsWithIds.put(2131428050, 13);
        sViewsWithIds.put(2131428671, 14);
        sViewsWithIds.put(2131428672, 15);
        sViewsWithIds.put(2131428665, 16);
        sViewsWithIds.put(2131427541, 17);
        sViewsWithIds.put(2131427542, 18);
        sViewsWithIds.put(2131427549, 19);
        sViewsWithIds.put(2131427506, 20);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentManageAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 is the highest slot used (20, the back button) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentManageAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tvInfoPack carry binding tags, so only theirs are cleared after
        // mapping.
        this.tvInfoPack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit that executeBindings checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so this object's bits alone decide.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, as this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so an invalidation during this pass schedules
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll; the value passed is always the constant true.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters.setSelected(this.tvInfoPack, true);
        }
    }
}
