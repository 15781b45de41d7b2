/*
 * Binds the welcome-back layout and applies one fixed binding: on each full pass it marks textView
 * as selected. The constructor maps six views by id and tag, passes five to the parent, keeps the
 * root ConstraintLayout and calls invalidateAll. invalidateAll sets the single dirty bit.
 * executeBindings takes and clears that bit under the lock before calling
 * BindingAdapters.setSelected.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

import binding.BindingAdapters;

public class FragmentIntroWelcomBackBindingImpl extends FragmentIntroWelcomBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This entry reads its id from R rather than a numeric literal; slot 0 (the root) and slot
        // 1 (textView) are left out and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(2131428545, 3);
        sViewsWithIds.put(2131427824, 4);
        sViewsWithIds.put(2131427540, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentIntroWelcomBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentIntroWelcomBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (Guideline) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textView's tag is cleared like the root's because neither was listed by id in
        // sViewsWithIds.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and executeBindings needs it to apply setSelected.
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
            // The layout declares no variables, so every id is reported as accepted without
            // effect.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock; a later invalidateAll sets the bit again and reruns
            // setSelected.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setSelected(this.textView, true);
        }
    }
    /**
     * All bits set at field initialization; the constructor's invalidateAll narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
