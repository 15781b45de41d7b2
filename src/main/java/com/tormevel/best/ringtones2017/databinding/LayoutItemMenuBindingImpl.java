/*
 * Connects the six clickable rows of the left menu to a LeftMenuViewModel. The constructor maps 23
 * views, keeps the root LinearLayout and creates six CallbackClickListener objects, each carrying
 * a source id from 1 to 6 that leads back to _internalCallbackOnClick. The first binding pass,
 * triggered by the 0x2 bit from invalidateAll, attaches those listeners to the rows. After that, a
 * click reads mVm at that moment and calls the matching view-model method, so replacing the view
 * model needs no listener changes. mDirtyFlags is shared between the setters and the binding pass
 * under the instance lock.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

import callback.CallbackClickListener;

public class LayoutItemMenuBindingImpl extends LayoutItemMenuBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 7 because slots 0 to 6 are taken by the root and the six clickable
        // layouts, which mapBindings finds by tag instead.
        sViewsWithIds.put(R.id.ic_reward, 7);
        sViewsWithIds.put(R.id.img_vip2, 8);
        sViewsWithIds.put(R.id.description_vip, 9);
        sViewsWithIds.put(R.id.layout_vip2, 10);
        sViewsWithIds.put(R.id.msg_vip1, 11);
        sViewsWithIds.put(R.id.msg_vip2, 12);
        sViewsWithIds.put(R.id.icon_downloaded, 13);
        sViewsWithIds.put(R.id.txtDownloaded, 14);
        sViewsWithIds.put(R.id.icon_favorites, 15);
        sViewsWithIds.put(R.id.txtFavorites, 16);
        sViewsWithIds.put(R.id.icon_requestList, 17);
        sViewsWithIds.put(R.id.txtRequestList, 18);
        sViewsWithIds.put(R.id.icon_requestNewRing, 19);
        sViewsWithIds.put(R.id.txtRequestNewRing, 20);
        sViewsWithIds.put(R.id.img_loginOut, 21);
        sViewsWithIds.put(R.id.tv_loginOut, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener is created once in the constructor with the source id that matches its number;
     * for example, mCallback4 carries id 4, which ends in onClickProfileUser(2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 child views whose references are kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are watched, so changes inside the view model never trigger a rebind
        // of this layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // Clears the layout tags that were used to find these six views and the root once they are
        // captured.
        this.layoutDownloaded.setTag(null);
        this.layoutFavorites.setTag(null);
        this.layoutLogin.setTag(null);
        this.layoutRequestList.setTag(null);
        this.layoutRequestNewRing.setTag(null);
        this.layoutVip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new CallbackClickListener(this, 6);
        mCallback4 = new CallbackClickListener(this, 4);
        mCallback2 = new CallbackClickListener(this, 2);
        mCallback5 = new CallbackClickListener(this, 5);
        mCallback3 = new CallbackClickListener(this, 3);
        mCallback1 = new CallbackClickListener(this, 1);
        // Comes after every listener field is assigned, so the first pass attaches listeners that
        // are not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on, so only a full invalidation
                // attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until a pass clears the flags, and becomes true again after
        // each setVm.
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
        // Id 8 matches the id setVm passes to notifyPropertyChanged; any other id is ignored and
        // returns false.
        if (8 == variableId) {
            setVm((com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings does not test. The pass that setVm schedules
            // therefore changes no view, and the new view model takes effect through mVm at the
            // next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable is registered in any slot, so field changes are never acted on.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step lets a setVm arriving mid-pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, such as the first pass after
        // construction, and they remain in place after that.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutDownloaded.setOnClickListener(mCallback2);
            this.layoutFavorites.setOnClickListener(mCallback3);
            this.layoutLogin.setOnClickListener(mCallback6);
            this.layoutRequestList.setOnClickListener(mCallback4);
            this.layoutRequestNewRing.setOnClickListener(mCallback5);
            this.layoutVip.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id picks the action. 1 is the VIP row and calls onClickVip; 2, 3 and 4 are
        // the downloaded, favorites and request-list rows, calling onClickProfileUser with 0, 1
        // and 2. 5 is request-new-ring, and 6 is login.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                // A null vm makes the click do nothing, and the same holds in every case below.
                if (vmJavaLangObjectNull) {

                    vm.onClickVip();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // The downloaded row passes 0, favorites passes 1 and the request list passes
                    // 2, all to the same view-model method.
                    vm.onClickProfileUser(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickProfileUser(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickProfileUser(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // The request-new-ring row has a method of its own instead of an index into
                    // onClickProfileUser.
                    vm.onClickRequestNewRing();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickLogin();
                }
                break;
            }
            // Any id outside 1 to 6 is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
