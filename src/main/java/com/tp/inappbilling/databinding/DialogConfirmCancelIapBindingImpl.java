/*
 * Builds the concrete confirm-cancel binding: mapBindings fills a 5-slot array, and the private
 * constructor casts each slot into the parent's fields. Here the root is the public
 * containerConstraintLayout, so no separate root field is kept. Beyond that, a dirty flag cycles
 * between invalidateAll and executeBindings, and no view is updated.
 */
package com.tp.inappbilling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormevel.best.ringtones2017.R;

public class DialogConfirmCancelIapBindingImpl extends DialogConfirmCancelIapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Four ids fill slots 1 to 4. R.id.i in slot 4 becomes btnNo, and R$id.m in slot 3 becomes
        // btnYes.
        sViewsWithIds.put(R.id.n, 1);
        sViewsWithIds.put(R.id.o, 2);
        sViewsWithIds.put(R.id.m, 3);
        sViewsWithIds.put(R.id.i, 4);
    }

    public DialogConfirmCancelIapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogConfirmCancelIapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the root's tag; setRootTag then records this binding on root so later bind calls
        // can find it.
        this.containerConstraintLayout.setTag(null);
        setRootTag(root);
        // Runs last so that all fields are set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports every variableId as set and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
