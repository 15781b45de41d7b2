/*
 * Binds the dialog_exit_app layout and holds one vm variable. The constructor maps the root and
 * nine views found by id into a ten-slot array, passes slots 1 to 9 to the superclass, and marks
 * the binding dirty. setVm and setVariable store the model, set bit 0x1 and request a rebind;
 * executeBindings clears every bit without reading the model.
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
 * Holds the variable vm for the dialog_exit_app layout. Its views are found by id; no binding expression is applied, so executeBindings only
 * clears the dirty bits.
 */
public class DialogExitAppBindingImpl extends DialogExitAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so only the root and the nine views found by id are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnNo, 1);
        sViewsWithIds.put(R.id.btnYes, 2);
        sViewsWithIds.put(R.id.containerRoot, 3);
        sViewsWithIds.put(R.id.layoutNativeAds, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.nativeExit, 7);
        sViewsWithIds.put(R.id.recycleMoreApp, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogExitAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogExitAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; none exist, matching onFieldChange. The casts
        // follow slot order: slots 5 and 6 are plain views and slot 8 is a RecyclerView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so a pending vm bit is dropped; executeBindings reads
                // no bit, so the result is the same.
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
        // Only id 8 is accepted, the same id setVm passes to notifyPropertyChanged; other ids
        // return false, and a value of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel Vm) {
        // Null is allowed; it is stored and marked dirty like any other model.
        this.mVm = Vm;
        synchronized(this) {
            // The OR keeps the null bit: 0x2 after construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Goes straight to the superclass, since rebinding does not depend on which variable
        // changed.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so there is nothing to apply beyond the included bindings.
        synchronized(this) {
            // Clears vm and null bits alike; mVm stays stored but is not read here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
