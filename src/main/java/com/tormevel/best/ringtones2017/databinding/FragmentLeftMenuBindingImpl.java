/*
 * Binds the left-menu layout: six clickable rows call LeftMenuViewModel actions, the more-apps
 * title is shown or hidden from the view model's isShowTitle flag, and the two included layouts
 * (header and item menu) are driven along with it. Changes are recorded as bits in mDirtyFlags by
 * invalidateAll, setVm and the onChange handlers. executeBindings then takes and clears those
 * bits, updates only the affected views, and rebinds both included layouts. Click listeners are
 * built once in the constructor with source ids 1 to 6, and _internalCallbackOnClick maps each id
 * to one view-model call. Bit meanings: 0x1 item menu, 0x2 isShowTitle, 0x4 header, 0x10 vm, 0x20
 * full refresh.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.BR;
import com.tormevel.best.ringtones2017.R;

import callback.CallbackClickListener;

import binding.BindingAdapters;

/**
 * Implements ClickCallback so this object can be handed to each CallbackClickListener together
 * with a source id, which _internalCallbackOnClick switches on.
 */
public class FragmentLeftMenuBindingImpl extends FragmentLeftMenuBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 33 slots in all: index 0 is the root, 1 the inner ConstraintLayout, 2 to 8 the
        // seven views whose tags the constructor clears, 9 and 10 the included layouts, and 11 to
        // 32 views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // Both includes sit inside view 1; the header fills slot 9 and the item menu slot 10,
        // matching the casts passed to the superclass.
        sIncludes.setIncludes(1,
                        new String[]{"nav_header_main", "layout_item_menu"},
                        new int[]{9, 10},
                        new int[]{R.layout.nav_header_main,
                                R.layout.layout_item_menu});
        // Maps each view id to its slot in the bindings array: 22 entries covering slots 11 to 32.
        // The slot numbers must stay in step with the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131428483, 11);
        sViewsWithIds.put(2131428679, 12);
        sViewsWithIds.put(2131428514, 13);
        sViewsWithIds.put(2131428668, 14);
        sViewsWithIds.put(2131428510, 15);
        sViewsWithIds.put(2131428624, 16);
        sViewsWithIds.put(2131428509, 17);
        sViewsWithIds.put(2131428658, 18);
        sViewsWithIds.put(2131428512, 19);
        sViewsWithIds.put(2131428657, 20);
        sViewsWithIds.put(2131428511, 21);
        sViewsWithIds.put(2131428728, 22);
        sViewsWithIds.put(2131428513, 23);
        sViewsWithIds.put(2131428734, 24);
        sViewsWithIds.put(2131428730, 25);
        sViewsWithIds.put(2131428721, 26);
        sViewsWithIds.put(2131428719, 27);
        sViewsWithIds.put(2131428731, 28);
        sViewsWithIds.put(2131427827, 29);
        sViewsWithIds.put(2131428023, 30);
        sViewsWithIds.put(2131428580, 31);
        sViewsWithIds.put(2131427634, 32);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * These listeners are final and built once, so executeBindings attaches them only on a full
     * refresh (bit 0x20).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentLeftMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 33-slot array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: slot 0 is the item menu binding, 1
        // isShowTitle and 2 the header binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
                , (com.tormevel.best.ringtones2017.databinding.LayoutItemMenuBinding) bindings[10]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (com.tormevel.best.ringtones2017.databinding.NavHeaderMainBinding) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[21]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[19]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[23]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        );
        // mapBindings has already read the binding tags on these views, so they are reset to null
        // here.
        this.layoutFaq.setTag(null);
        this.layoutFeedback.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.layoutItemMenu);
        this.layoutNotify.setTag(null);
        this.layoutPrivacyPolicy.setTag(null);
        this.layoutReport.setTag(null);
        this.layoutResetToDefault.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.navHeaderMain);
        this.titleMoreApp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new CallbackClickListener(this, 6);
        mCallback23 = new CallbackClickListener(this, 4);
        mCallback21 = new CallbackClickListener(this, 2);
        mCallback20 = new CallbackClickListener(this, 1);
        mCallback24 = new CallbackClickListener(this, 5);
        mCallback22 = new CallbackClickListener(this, 3);
        // Schedules the first binding pass, which attaches the listeners and sets the title
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x20. executeBindings treats it as a full refresh: listeners are
        // reattached, and because 0x20 is part of the 0x32 mask, the title visibility is
        // recomputed too.
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        navHeaderMain.invalidateAll();
        layoutItemMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or if either included binding still has
        // pending work; the lock covers only the read of mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navHeaderMain.hasPendingBindings()) {
            return true;
        }
        if (layoutItemMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the moreAppAdapter and vm ids, which tells the caller whether this
        // layout declares that variable.
        boolean variableSet = true;
        if (com.tormevel.best.ringtones2017.BR.moreAppAdapter == variableId) {
            setMoreAppAdapter((com.tormevel.best.ringtones2017.ui.adapter.MoreAppAdapter) variable);
        } else if (com.tormevel.best.ringtones2017.BR.vm == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoreAppAdapter(@Nullable com.tormevel.best.ringtones2017.ui.adapter.MoreAppAdapter MoreAppAdapter) {
        // Only stores the adapter reference; no dirty bit is set and no rebind is requested.
        this.mMoreAppAdapter = MoreAppAdapter;
    }

    @Override
    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel Vm) {
        // Bit 0x10 makes the next pass read isShowTitle from the new view model; the method then
        // notifies listeners of BR.vm and schedules that pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.tormevel.best.ringtones2017.BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        navHeaderMain.setLifecycleOwner(lifecycleOwner);
        layoutItemMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration call and the local field count of 3; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutItemMenu((com.tormevel.best.ringtones2017.databinding.LayoutItemMenuBinding) object, fieldId);
            case 1:
                return onChangeVmIsShowTitle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNavHeaderMain((com.tormevel.best.ringtones2017.databinding.NavHeaderMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutItemMenu(com.tormevel.best.ringtones2017.databinding.LayoutItemMenuBinding LayoutItemMenu, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other field id returns false, so
        // no rebind is triggered.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowTitle(androidx.databinding.ObservableBoolean VmIsShowTitle, int fieldId) {
        // This bit is in the 0x32 mask, so a flip of the observed ObservableBoolean recomputes the
        // title visibility on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavHeaderMain(com.tormevel.best.ringtones2017.databinding.NavHeaderMainBinding NavHeaderMain, int fieldId) {
        // Follows the same rule as the item menu handler, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
        boolean vmIsShowTitleGet = false;
        androidx.databinding.ObservableBoolean vmIsShowTitle = null;

        // 0x32 = 0x20 (full refresh) | 0x10 (new vm) | 0x2 (isShowTitle changed); any one of them
        // means the title visibility must be recomputed.
        if ((dirtyFlags & 0x32L) != 0) {



                if (vm != null) {
                    // read vm.isShowTitle()
                    vmIsShowTitle = vm.isShowTitle();
                }
                // Re-registers slot 1 on each such pass so the observer follows the current
                // ObservableBoolean; with a null vm, null is registered.
                updateRegistration(1, vmIsShowTitle);


                // Example: isShowTitle true becomes false after negation, so false goes to
                // setVisible. A null vm or null field leaves false, which becomes true.
                if (vmIsShowTitle != null) {
                    // read vm.isShowTitle().get()
                    vmIsShowTitleGet = vmIsShowTitle.get();
                }
            // read !vm.isShowTitle().get()
            vmIsShowTitleGet = !vmIsShowTitleGet;
        }
        // Listeners only need setting on a full refresh because the callback fields never change
        // after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.layoutFaq.setOnClickListener(mCallback24);
            this.layoutFeedback.setOnClickListener(mCallback23);
            this.layoutNotify.setOnClickListener(mCallback20);
            this.layoutPrivacyPolicy.setOnClickListener(mCallback22);
            this.layoutReport.setOnClickListener(mCallback25);
            this.layoutResetToDefault.setOnClickListener(mCallback21);
        }
        // Uses the same mask as the first branch so the value computed there is applied only when
        // it was actually computed.
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setVisible(this.titleMoreApp, vmIsShowTitleGet);
        }
        // Included layouts are bound last on every pass, whichever bits were set.
        executeBindingsOn(navHeaderMain);
        executeBindingsOn(layoutItemMenu);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 belongs to the notify row. If no view model is set the click is dropped, and
            // every case below follows the same pattern.
            case 1: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickNotify();
                }
                break;
            }
            // Id 2 belongs to the reset-to-default row.
            case 2: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickResetToDefault();
                }
                break;
            }
            // Id 5 belongs to the FAQ row.
            case 5: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickFAQ();
                }
                break;
            }
            // Id 3 belongs to the privacy policy row.
            case 3: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickPrivacyPolicy();
                }
                break;
            }
            // Id 4 belongs to the feedback row.
            case 4: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickFeedback();
                }
                break;
            }
            // Id 6 belongs to the report row.
            case 6: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickReportContent();
                }
                break;
            }
            default: {
            }
        }
    }
}
