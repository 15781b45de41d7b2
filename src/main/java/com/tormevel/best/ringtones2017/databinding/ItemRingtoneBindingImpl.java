/*
 * Keeps one ringtone row in step with its RingtoneViewModel by recording what changed in a bit
 * mask and then applying only the matching view updates. setVm, the two observable-field callbacks
 * and invalidateAll each set a bit under the object lock and ask for a rebind. executeBindings
 * later takes the mask, clears it, re-reads the affected model values and pushes them to the views
 * through BindingAdapters and TextViewBindingAdapter. Clicks on three views travel through
 * CallbackClickListener instances into _internalCallbackOnClick, which routes each click by source
 * id to whatever model is set at that moment.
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

import callback.CallbackClickListener;

import binding.BindingAdapters;

import viewmodel.RingtoneViewModel;

public class ItemRingtoneBindingImpl extends ItemRingtoneBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here fill bindings slots 7 to 14. Slots 0 to 6 are not listed, so mapBindings
        // finds them by their tags in the layout, which is why the constructor clears those tags
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowRingtone, 7);
        sViewsWithIds.put(R.id.progressBarTimeRingDetail, 8);
        sViewsWithIds.put(R.id.equalizerRow, 9);
        sViewsWithIds.put(R.id.imgRingPlay, 10);
        sViewsWithIds.put(R.id.progressBarLoadingRingtone, 11);
        sViewsWithIds.put(R.id.layoutInfoRow, 12);
        sViewsWithIds.put(R.id.timeRingtone, 13);
        sViewsWithIds.put(R.id.layoutIconRight, 14);
    }
    /**
     * All three listeners are built once in the constructor; the number each one is given comes
     * back as sourceId: 1 for layoutIconLeft, 2 for iconFavoriteStatus and 3 for iconDelete.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemRingtoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemRingtoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields tracked, with local ids 0 for isVip and 1 for name;
        // these are the ids that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (com.tormevel.best.ringtones2017.common.utils.EqualizerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.skydoves.transformationlayout.TransformationLayout) bindings[0]
            );
        // These seven views, slots 0 to 6, were found through their tags, so the tags are cleared
        // once the array is built.
        this.icPremium.setTag(null);
        this.iconDelete.setTag(null);
        this.iconFavoriteStatus.setTag(null);
        this.iconListRingtoneStatus.setTag(null);
        this.layoutIconLeft.setTag(null);
        this.ringName.setTag(null);
        this.transformationLayout.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback8 = new CallbackClickListener(this, 2);
        mCallback9 = new CallbackClickListener(this, 3);
        mCallback7 = new CallbackClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x8; the first pass then runs every block,
        // including the listener attachment that only 0x8 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every test mask in
                // executeBindings (0xd, 0xe, 0xc, 0x8) contains 0x8.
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
        // For any other id the method returns false, meaning this binding has no such variable; 8
        // is also the id that setVm reports through notifyPropertyChanged.
        if (8 == variableId) {
            setVm((RingtoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RingtoneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 matches masks 0xd, 0xe and 0xc, so the VIP icon, the name and the status
            // icon are all refreshed, while the click listeners are left as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids are the slots passed to updateRegistration in executeBindings; any
        // unknown id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsVip((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsVip(androidx.databinding.ObservableField<java.lang.Integer> VmIsVip, int fieldId) {
        // Only a whole-object change notification sets the bit; any other fieldId returns false
        // and leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmNameGet = null;
        int VmClickTypeItem = 0;
        RingtoneViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.Integer> VmIsVip = null;
        int VmIsVipGet = 0;
        androidx.databinding.ObservableField<java.lang.String> VmName = null;
        java.lang.Integer vmIsVipGet = null;

        // 0xf covers all four bits; if none is set, nothing is re-read or pushed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isVip, vm or the full refresh. For example, if only isVip changed the mask is
            // 0x1, which this test passes but 0xe and 0xc fail, so the name and status are not
            // touched.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (vm != null) {
                        // read Vm.isVip
                        VmIsVip = vm.getIsVip();
                    }
                    // Registering on every pass moves the change listener to the isVip field of
                    // the current model; when vm is null, VmIsVip stays null.
                    updateRegistration(0, VmIsVip);


                    if (VmIsVip != null) {
                        // read Vm.isVip.get()
                        vmIsVipGet = VmIsVip.get();
                    }


                    // safeUnbox turns a null Integer into 0, so a missing model or a missing value
                    // passes 0 to bindVipIcon.
                    VmIsVipGet = ViewDataBinding.safeUnbox(vmIsVipGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (vm != null) {
                        // read Vm.name
                        VmName = vm.getName();
                    }
                    updateRegistration(1, VmName);


                    if (VmName != null) {
                        // read Vm.name.get()
                        VmNameGet = VmName.get();
                    }
            }
            // clickTypeItem is a plain getter, not an observable, so it is only re-read when the
            // model is replaced (0x4) or everything is invalidated (0x8).
            if ((dirtyFlags & 0xcL) != 0) {



                    if (vm != null) {
                        // read Vm.clickTypeItem
                        VmClickTypeItem = vm.getClickTypeItem();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindVipIcon(this.icPremium, VmIsVipGet);
        }
        // Listeners are attached only on a full refresh; they never need rebinding, because
        // _internalCallbackOnClick reads mVm at the moment of the click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconDelete.setOnClickListener(mCallback9);
            this.iconFavoriteStatus.setOnClickListener(mCallback8);
            this.layoutIconLeft.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindRingtoneStatus(this.iconListRingtoneStatus, VmClickTypeItem);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // VmNameGet stays null when there is no model or no name value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ringName, VmNameGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean vmJavaLangObjectNull = false;
        // The model is read at click time, so a model swapped in by setVm receives clicks even
        // before the next rebind runs.
        RingtoneViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        // With no model set, every click is dropped.
        if (vmJavaLangObjectNull) {




            // A sourceId other than 1, 2 or 3 matches no case and does nothing.
            switch(sourceId) {
                case 3: {
                    vm.onDeleteClick();
                    break;
                }
                case 2: {
                    vm.onFavoriteClick();
                    break;
                }
                case 1: {
                    vm.onIconLeftClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isVip
        flag 1 (0x2L): vm.name
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
