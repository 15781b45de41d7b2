/*
 * Holds direct references to a dialog layout's root and five views that carry ids, for data
 * binding. The public constructor calls mapBindings, which scans the inflated view tree and fills
 * a six-entry array: slot 0 is the root, and slots 1 to 5 are the views listed in sViewsWithIds.
 * The private constructor hands those views to the base class. The binding has no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormevel.best.ringtones2017.R;

/**
 * Written by hand in the style of DialogConfirmCancelIapBindingImpl (the generated class was not in the
 * recovered code): the root ConstraintLayout takes slot 0, the five ids slots 1 to 5.
 */
public class DialogConfirmIapBindingImpl extends DialogConfirmIapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left free for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.n, 1);
        sViewsWithIds.put(R.id.o, 2);
        sViewsWithIds.put(R.id.m, 3);
        sViewsWithIds.put(R.id.i, 4);
        sViewsWithIds.put(R.id.d0, 5);
    }

    public DialogConfirmIapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is one more than the highest slot used, 5, and must grow if another id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogConfirmIapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views follow the base constructor's parameter order rather than slot order, which is
        // why the slots come 4, 3, 0, 1, 2, 5. The leading 0 is the count of observed local
        // fields, of which there are none.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tag that mapBindings read from the root view, and setRootTag then tags the
        // root so this binding can be looked up from the view later.
        this.containerConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable exists to track on its own.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flags, since there are no binding expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
