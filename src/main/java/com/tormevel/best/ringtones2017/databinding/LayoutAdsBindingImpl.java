/*
 * Gives the views of the layout_ads layout to code and does no data binding beyond that. It
 * declares no variables and watches no observable fields. The static sViewsWithIds map tells
 * mapBindings which array slot each id'd view goes into, and the private constructor hands those
 * slots to the parent fields. executeBindings only clears the dirty bit that invalidateAll set.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public class LayoutAdsBindingImpl extends LayoutAdsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the 4-entry array that mapBindings fills; slot 0 is reserved
        // for the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_GmsAds, 1);
        sViewsWithIds.put(R.id.ad_Detail, 2);
        sViewsWithIds.put(2131427419, 3);
    }

    public LayoutAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order: adDetail from slot 2,
        // adaptiveAdViewBanner from slot 3, layoutAd from the root slot 0, and layoutGmsAds from
        // slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.layoutAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and only invalidateAll sets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings pass clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true whatever the id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable is registered here, so a field change never requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, a pass amounts to clearing the pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
