/*
 * Connects a home screen layout to a HomeViewModel and a RingtoneAdapter through the data binding
 * runtime. The constructor maps the inflated views into an 18-slot array and hands them to the
 * parent type. It then calls invalidateAll, so the first pass applies every binding. Setting
 * either variable, or a change of the observed loading flag, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and touches
 * only the views whose bits are set, re-registering the loading flag at local field slot 0
 * whenever the view model changes.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter;
import com.tormevel.best.ringtones2017.ui.home.HomeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import binding.BindingAdapters;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slots 0 to 3 are not
        // listed here, and those are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427475, 4);
        sViewsWithIds.put(2131427626, 5);
        sViewsWithIds.put(2131427937, 6);
        sViewsWithIds.put(2131427555, 7);
        sViewsWithIds.put(2131428663, 8);
        sViewsWithIds.put(2131428659, 9);
        sViewsWithIds.put(2131427924, 10);
        sViewsWithIds.put(2131427868, 11);
        sViewsWithIds.put(2131427814, 12);
        sViewsWithIds.put(2131428282, 13);
        sViewsWithIds.put(2131427882, 14);
        sViewsWithIds.put(2131428424, 15);
        sViewsWithIds.put(2131428421, 16);
        sViewsWithIds.put(2131428722, 17);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot per view, indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single vm.loading
        // registration at slot 0; each cast must match the view type at its slot or construction
        // throws ClassCastException.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[11]
            , (ShapeableImageView) bindings[14]
            , (ImageView) bindings[10]
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[13]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[17]
            );
        this.detailContainer.setTag(null);
        this.progressBarLoading.setTag(null);
        this.recycleRingtoneHome.setTag(null);
        this.tvAppName.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first rebind never sees an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3; masks 0xb (binary 1011) and 0xc (1100) both include bit 3, so a
                // full pass runs all three bindings in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 1 match those passed to notifyPropertyChanged in setVm and setAdapter; any
        // other id returns false, telling the caller this layout has no such variable.
        if (8 == variableId) {
            setVm((HomeViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((RingtoneAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HomeViewModel Vm) {
        // Bit 0x2 lies inside mask 0xb, so the next pass re-reads vm.isLoading and moves the
        // observer to the new flag.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RingtoneAdapter Adapter) {
        // Bit 0x4 lies only inside mask 0xc, so an adapter change reattaches the adapter without
        // touching the progress bar.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered vm.loading flag, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoading(ObservableBoolean VmLoading, int fieldId) {
        // fieldId 0 stands for a change of the whole observable value; returning true makes the
        // runtime schedule a rebind, while other field ids are ignored.
        if (fieldId == 0) {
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
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel vm = mVm;
        RingtoneAdapter adapter = mAdapter;
        boolean vmLoadingBoolean = false;
        ObservableBoolean vmLoading = null;

        // Mask 0xb covers bit 0 (loading changed), bit 1 (vm replaced) and bit 3 (full pass).
        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.isLoading();
                }
            // Runs even when vmLoading is null, so the flag of a previous vm stops being observed.
            updateRegistration(0, vmLoading);
                // With a null vm or a null flag the value stays false, and the negation then
                // yields true. For example, loading true gives setGone(false).
                if (vmLoading != null) {
                    vmLoadingBoolean = vmLoading.get();
                }
                    // read !vm.loading
                    vmLoadingBoolean = !vmLoadingBoolean;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setGone(this.progressBarLoading, vmLoadingBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc covers bit 2 (adapter set) and bit 3 (full pass); a null adapter is passed
            // to the RecyclerView as it is.
            this.recycleRingtoneHome.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full pass, since invalidateAll is the only method shown that sets bit
            // 3.
            BindingAdapters.setSelected(this.tvAppName, true);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.loading
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
