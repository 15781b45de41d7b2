/*
 * Binds one row view to a MoreAppViewModel: the image view gets the view model's image url and the
 * text view gets its name. Setting vm, invalidating, or a change in either observable field sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask matches. The two observable fields are watched through local
 * slots 0 and 1, which are re-registered on each pass so they follow the current vm.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;
import viewmodel.MoreAppViewModel;

public class MoreAppRowExitBindingImpl extends MoreAppRowExitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag bits: 0x1 vm.imageUrl, 0x2 vm.name, 0x4 vm, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of <code>MoreAppRowExitBinding</code>.
     *
     * @param    bindingComponent internal
     * @param    root             root
     */
    public MoreAppRowExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into the array the private constructor unpacks: the
        // root at index 0, then the image and text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a fresh bit and is picked up by the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreAppViewModel vm = mVm;
        String imageUrlGet = null;
        String nameGet = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd joins the image-url, vm and invalidate-all bits. For example, a name-only change
            // (0x2) gives 0x2 & 0xd = 0, so the image is neither re-read nor reloaded.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> vmImageUrl = null;
                if (vm != null) {
                    // read vm.imageUrl
                    vmImageUrl = vm.getImageUrl();
                }
                // Ties slot 0 to the field of the current vm, or to nothing when vm or its field
                // is null, and this routes later value changes into onFieldChange with id 0.
                updateRegistration(0, vmImageUrl);
                if (vmImageUrl != null) {
                    imageUrlGet = vmImageUrl.get();
                }
            }
            // 0xe joins the name, vm and invalidate-all bits, mirroring the image mask.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> vmName = null;
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                updateRegistration(1, vmName);
                if (vmName != null) {
                    nameGet = vmName.get();
                }
            }
        }
        // With a null vm or field, imageUrlGet stays null and is still passed on, so the adapter
        // receives null rather than being skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.loadImage(this.iconMoreApp, imageUrlGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleMoreApp, nameGet);
        }
    }

    private MoreAppRowExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used by updateRegistration, and bindings[0] is
        // the root layout.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.iconMoreApp.setTag(null);
        this.layoutRoot.setTag(null);
        this.titleMoreApp.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 on its own already passes both masks
                // and selects every branch.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the "vm" variable
        if (8 == variableId) {
            // The cast is unchecked: a non-null object of another type throws ClassCastException
            // here.
            setVm((MoreAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MoreAppViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that variable 8 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmImageUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmImageUrl(ObservableField<String> VmImageUrl, int fieldId) {
        // ObservableField reports value changes with field id 0. Other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(ObservableField<String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
