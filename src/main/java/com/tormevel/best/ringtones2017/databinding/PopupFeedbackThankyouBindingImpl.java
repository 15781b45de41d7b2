/*
 * Exposes the views of a feedback popup with no data binding: there are no variables or observable
 * fields, and executeBindings only clears the dirty flag. The static map places each view id in a
 * slot of the array from mapBindings, and the private constructor hands those slots to the parent
 * fields.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public class PopupFeedbackThankyouBindingImpl extends PopupFeedbackThankyouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 belong to the mapped ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.img_view, 1);
        sViewsWithIds.put(R.id.txt_dialog_feedback_msg, 2);
        sViewsWithIds.put(R.id.btn_send, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of <code>PopupFeedbackThankyouBinding</code>.
     *
     * @param    bindingComponent internal
     * @param    root             root
     */
    public PopupFeedbackThankyouBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass simply marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private PopupFeedbackThankyouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so btnSend takes slot 3 ahead of the
        // image at slot 1. Reordering the map means updating these indices as well.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // The root layout is kept only here and cleared of its lookup tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding, since no finer change is tracked.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (the count is 0), so no field change ever applies.
        return false;
    }
}
