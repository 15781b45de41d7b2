/*
 * Keeps one detail page item in step with its ItemViewModel, updating a VIP icon from the vipNext
 * field and a text view from the nameNext field. setItemModel, the two observable-field callbacks
 * and invalidateAll each set a bit under the object lock and request a rebind. executeBindings
 * then takes and clears the mask, re-reads only the fields whose bits are set and pushes the
 * values to the views. The file has no click handling; the remaining views are exposed to callers
 * only through the fields of the base class.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.BR;
import com.tormevel.best.ringtones2017.R;

import binding.BindingAdapters;

import viewmodel.ItemViewModel;

public class ItemViewpaperDetailBindingImpl extends ItemViewpaperDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Listed ids fill bindings slots 3 to 12; slots 0 to 2 are found by their tags, which are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.viewFlipper, 4);
        sViewsWithIds.put(R.id.layoutItemDetail, 5);
        sViewsWithIds.put(R.id.equalizer, 6);
        sViewsWithIds.put(R.id.progressBarWaiting, 7);
        sViewsWithIds.put(R.id.layoutNextRingtone, 8);
        sViewsWithIds.put(R.id.layoutButtonNext, 9);
        sViewsWithIds.put(R.id.iconNext, 10);
        sViewsWithIds.put(R.id.txtCountNext, 11);
        sViewsWithIds.put(R.id.txtTitleNextRingtone, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 13 is the length of the bindings array, covering slots 0 to 12.
     */
    public ItemViewpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemViewpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields tracked, with local ids 0 for vipNext and 1 for
        // nameNext, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.tormevel.best.ringtones2017.common.utils.EqualizerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.ViewFlipper) bindings[4]
            );
        this.icPremium.setTag(null);
        // The root ConstraintLayout in slot 0 is kept only here and is not exposed through the
        // base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtNameNextRingtone.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8, so the first pass updates both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own reaches both update blocks, because test masks 0xd and 0xe each
                // contain it.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false; 6 is also the id that setItemModel reports through
        // notifyPropertyChanged.
        if (6 == variableId) {
            setItemModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ItemViewModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x4 matches both 0xd and 0xe, so replacing the model refreshes the icon and the
            // name together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration slots; an unknown id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelVipNext((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeItemModelNameNext((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelVipNext(androidx.databinding.ObservableField<java.lang.Integer> ItemModelVipNext, int fieldId) {
        // Only a whole-object change notification sets the bit; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelNameNext(androidx.databinding.ObservableField<java.lang.String> ItemModelNameNext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelNameNextGet = null;
        ItemViewModel itemModel = mItemModel;
        androidx.databinding.ObservableField<java.lang.Integer> itemModelVipNext = null;
        int itemModelVipNextGetSafeUnbox = 0;
        androidx.databinding.ObservableField<java.lang.String> itemModelNameNext = null;
        java.lang.Integer itemModelVipNextGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means vipNext, the model or a full refresh. For example, a change to nameNext
            // alone gives 0x2, which fails this test, so the icon is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (itemModel != null) {
                        // read itemModel.vipNext
                        itemModelVipNext = itemModel.getVipNext();
                    }
                    // Re-registering on each pass moves the listener to the vipNext field of the
                    // current model; with no model it stays null.
                    updateRegistration(0, itemModelVipNext);


                    if (itemModelVipNext != null) {
                        // read itemModel.vipNext.get()
                        itemModelVipNextGet = itemModelVipNext.get();
                    }


                    // A null model or a null value is unboxed to 0 before reaching bindVipIcon.
                    itemModelVipNextGetSafeUnbox = ViewDataBinding.safeUnbox(itemModelVipNextGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (itemModel != null) {
                        // read itemModel.nameNext
                        itemModelNameNext = itemModel.getNameNext();
                    }
                    updateRegistration(1, itemModelNameNext);


                    if (itemModelNameNext != null) {
                        // read itemModel.nameNext.get()
                        itemModelNameNextGet = itemModelNameNext.get();
                    }
            }
        }
        // Same 0xd test as the read above, so the icon is only pushed when its value was re-read.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindVipIcon(this.icPremium, itemModelVipNextGetSafeUnbox);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // itemModelNameNextGet stays null when there is no model or no name value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNameNextRingtone, itemModelNameNextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.vipNext
        flag 1 (0x2L): itemModel.nameNext
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): null
    flag mapping end*/
}
