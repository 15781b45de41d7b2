/*
 * Binds the activity_faq layout: the constructor maps the root, three views found by id and one
 * included layout into a five-slot array and passes them to the superclass. The vm variable
 * arrives through setVm or setVariable, which set a dirty bit and ask for a rebind. Invalidation,
 * the pending check, the lifecycle owner and execution are each passed on to the included
 * layoutAds binding.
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
 * Holds the variable vm for the activity_faq layout. Its views are found by id; no binding expression is applied, so executeBindings only
 * clears the dirty bits.
 */
public class ActivityFaqBindingImpl extends ActivityFaqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 to 3 are the views found by id, and 4 is the include, which
        // is declared under slot 0 and so sits directly in the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_ads"},
            new int[] {4},
            new int[] {R.layout.layout_ads});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.icLoading, 1);
        sViewsWithIds.put(R.id.navBackBtn, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 5, one entry per slot, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; there are none, so onFieldChange always returns
        // false. Argument order follows slots 1, 4, 2, 3.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (com.tormevel.best.ringtones2017.databinding.LayoutAdsBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutAds);
        setRootTag(root);
        // Field initialisers have run by this point, so this replaces the all-ones start value
        // with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any vm bit is dropped; executeBindings reads no bit,
                // so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        layoutAds.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if either this binding or the include has work, for example flags 0 while layoutAds
        // is dirty.
        if (layoutAds.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted, the same id setVm passes to notifyPropertyChanged; a value of
        // another type throws ClassCastException.
        if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.faq.FAQViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.faq.FAQViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The OR keeps any earlier bit: 0x2 after construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAds.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so there is nothing to apply beyond the included bindings.
        synchronized(this) {
            // Bits are cleared first; then the include runs its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAds);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
