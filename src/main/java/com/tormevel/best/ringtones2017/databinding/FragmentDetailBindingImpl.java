/*
 * Binds the fragment_detail views to a DetailViewModel. It fills the base class fields from the
 * array that mapBindings builds, shows the view model's ring name in txtNameRingtone and routes
 * five click listeners to view model methods. A long of dirty bits records what changed: setVm
 * sets 0x2, a full change of the included layoutAds binding sets 0x1 and invalidateAll sets 0x4.
 * executeBindings snapshots and clears the bits under a lock, applies only the parts they select
 * and then always rebinds layoutAds. Each click reaches _internalCallbackOnClick through a
 * CallbackClickListener carrying a numeric id, and that method reads mVm at click time.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import callback.CallbackClickListener;

/**
 * Implements ClickCallback so that one method serves all five listeners, told apart by the id each
 * CallbackClickListener was created with.
 */
public class FragmentDetailBindingImpl extends FragmentDetailBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares slot 8 of the bindings array as an include of layout_ads inside the root at
        // slot 0; the 38 matches the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ads"},
            new int[] {8},
            new int[] {com.tormevel.best.ringtones2017.R.layout.layout_ads});
        // mapBindings looks up the keys as view ids, and each value is the slot that view lands
        // in; these fill slots 9 to 37, while slots 1 to 7 do not appear here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131427676, 9);
        sViewsWithIds.put(2131427870, 10);
        sViewsWithIds.put(2131428768, 11);
        sViewsWithIds.put(2131428008, 12);
        sViewsWithIds.put(2131427930, 13);
        sViewsWithIds.put(2131428715, 14);
        sViewsWithIds.put(2131427867, 15);
        sViewsWithIds.put(2131428026, 16);
        sViewsWithIds.put(2131427571, 17);
        sViewsWithIds.put(2131428379, 18);
        sViewsWithIds.put(2131427570, 19);
        sViewsWithIds.put(2131427568, 20);
        sViewsWithIds.put(2131428339, 21);
        sViewsWithIds.put(2131428036, 22);
        sViewsWithIds.put(2131428381, 23);
        sViewsWithIds.put(2131428569, 24);
        sViewsWithIds.put(2131428567, 25);
        sViewsWithIds.put(2131428004, 26);
        sViewsWithIds.put(2131427890, 27);
        sViewsWithIds.put(2131427636, 28);
        sViewsWithIds.put(2131428014, 29);
        sViewsWithIds.put(2131427886, 30);
        sViewsWithIds.put(2131428018, 31);
        sViewsWithIds.put(2131427902, 32);
        sViewsWithIds.put(2131428019, 33);
        sViewsWithIds.put(2131427903, 34);
        sViewsWithIds.put(2131428006, 35);
        sViewsWithIds.put(2131428555, 36);
        sViewsWithIds.put(2131428557, 37);
    }
    /**
     * The five listeners are created once in the constructor and reused; the number in each field
     * name differs from the id it carries, e.g. mCallback15 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and returns a 38-slot array of views and the included binding, which
     * the private constructor unpacks.
     */
    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are consumed in the base constructor's parameter order, not in slot order, e.g.
        // btnNext comes from slot 20 and layoutRoot from slot 0; the 1 is the count of locally
        // observed fields, with layoutAds as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[13]
            , (com.tormevel.best.ringtones2017.databinding.LayoutAdsBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.SeekBar) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        // Clears the tags on the views this class binds, registers layoutAds as a contained child
        // binding and tags the root with this binding.
        this.buttonVipDetail.setTag(null);
        this.iconBack.setTag(null);
        this.iconReport.setTag(null);
        setContainedBinding(this.layoutAds);
        this.layoutIconFavorite.setTag(null);
        this.layoutRoot.setTag(null);
        this.textDownload.setTag(null);
        this.textFavorite.setTag(null);
        this.txtNameRingtone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new CallbackClickListener(this, 3);
        mCallback15 = new CallbackClickListener(this, 1);
        mCallback19 = new CallbackClickListener(this, 5);
        mCallback16 = new CallbackClickListener(this, 2);
        mCallback18 = new CallbackClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any other pending bits are replaced by 0x4; because
                // mask 0x6 includes 0x4, a full pass still reads the ring name.
                mDirtyFlags = 4L;
        }
        layoutAds.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writes in setVm, invalidateAll and onChangeLayoutAds, so a bit
        // set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings rebinds it.
        if (layoutAds.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the BR.vm id, and any other id returns false with nothing changed. A
        // non-null value of another type fails the cast with ClassCastException, while null clears
        // the view model.
        boolean variableSet = true;
        if (com.tormevel.best.ringtones2017.BR.vm == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.detail.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.detail.DetailViewModel Vm) {
        // The field is stored before the bit is set so the next pass reads the new value.
        // notifyPropertyChanged lets observers of BR.vm react, and requestRebind schedules the
        // pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.tormevel.best.ringtones2017.BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layoutAds gets the same lifecycle owner as this binding.
        layoutAds.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the layoutAds binding, is the only observed field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAds((com.tormevel.best.ringtones2017.databinding.LayoutAdsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAds(com.tormevel.best.ringtones2017.databinding.LayoutAdsBinding LayoutAds, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true, and a single-property
        // change of layoutAds is ignored. Bit 0x1 is not tested in executeBindings, which rebinds
        // layoutAds on every pass anyway.
        if (fieldId == com.tormevel.best.ringtones2017.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setVm arriving during this pass sets
        // a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass works with one view model even if setVm runs meanwhile;
        // with a null view model the name stays null and the text is cleared.
        com.tormevel.best.ringtones2017.ui.detail.DetailViewModel vm = mVm;
        java.lang.String vmRingName = null;

        // Mask 0x6 covers a view model change (0x2) or a full invalidation (0x4). E.g. after setVm
        // the snapshot is 0x2: 0x2 & 0x6 = 0x2, so the name is read, while 0x2 & 0x4 = 0 skips the
        // listener block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.ringName
                    vmRingName = vm.getRingName();
                }
        }
        // Runs only on a full invalidation, such as the one the constructor requests. The
        // listeners and the selected state of buttonVipDetail are therefore not reapplied on each
        // view model change.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setSelected(this.buttonVipDetail, true);
            this.iconBack.setOnClickListener(mCallback15);
            this.iconReport.setOnClickListener(mCallback16);
            this.layoutIconFavorite.setOnClickListener(mCallback17);
            this.textDownload.setOnClickListener(mCallback19);
            this.textFavorite.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNameRingtone, vmRingName);
            this.txtNameRingtone.setText(vmRingName);
        }
        // Always runs, so the included layout has its pending changes applied in the same pass.
        executeBindingsOn(layoutAds);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVm at click time, so a click before setVm, or after it is set to null,
        // does nothing. Ids 3 and 4 (layoutIconFavorite, textFavorite) both call
        // onSettingRingClick(5), and id 5 (textDownload) calls it with 4.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.tormevel.best.ringtones2017.ui.detail.DetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Id 1 is the listener set on iconBack.
                    vm.onClickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.tormevel.best.ringtones2017.ui.detail.DetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Id 2 is the listener set on iconReport.
                    vm.onClickReport();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.tormevel.best.ringtones2017.ui.detail.DetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onSettingRingClick(
                        5);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.tormevel.best.ringtones2017.ui.detail.DetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onSettingRingClick(
                        5);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.tormevel.best.ringtones2017.ui.detail.DetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onSettingRingClick(
                        4);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): layoutAds
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
