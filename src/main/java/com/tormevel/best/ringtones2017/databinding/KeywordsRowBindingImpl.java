/*
 * Binds one keyword row's text view to the position held by a KeywordViewModel. Calling setItem,
 * or a change to the item's observable position field, sets bits in mDirtyFlags and asks for a
 * rebind. The later executeBindings pass clears those bits under the instance lock and reads
 * item.position. It then re-registers a listener on that field in slot 0, unboxes the value and
 * hands it to KeywordTextBinder.bindPosition. mDirtyFlags is shared by the setter, the
 * field-change callback and the binding pass, so each access is synchronized on this.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bindingadapters.KeywordTextBinder;

import viewmodel.KeywordViewModel;

public class KeywordsRowBindingImpl extends KeywordsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public KeywordsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 1 slot from the root; with no id map, only the tagged root
        // text view is captured, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private KeywordsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the one executeBindings registers
        // item.position into.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // Clears the layout tag that was used to locate this view once the reference has been
        // captured.
        this.textKey.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before any item is set; with a null item the position binds
        // as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because executeBindings reacts to
                // any of the three bits through the 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // Id 5 is the same id setItem passes to notifyPropertyChanged; any other id changes
        // nothing and returns false.
        if (5 == variableId) {
            setItem((KeywordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable KeywordViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bits already pending, such as a position change that has not been bound
            // yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the position field registered in executeBindings, so the
                // cast matches what was registered.
                return onChangeItemPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPosition(androidx.databinding.ObservableField<java.lang.Integer> ItemPosition, int fieldId) {
        // Field id 0 is the whole-object change id that ObservableField.set reports; other ids are
        // ignored and return false.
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
        synchronized(this) {
            // Snapshotting and clearing in one locked step means a change that arrives during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KeywordViewModel Item = mItem;
        int ItemPositionGet = 0;
        java.lang.Integer ItemPositionGetJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.Integer> ItemPosition = null;

        // 0x7 covers item.position (0x1), item (0x2) and full invalidation (0x4), so any of them
        // rereads the position.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.position
                    ItemPosition = Item.getPosition();
                }
                // With a null item this registers null, which drops the listener from any field of
                // an earlier item.
                updateRegistration(0, ItemPosition);


                if (ItemPosition != null) {
                    // read item.position.get()
                    ItemPositionGetJavaLangObjectNull = ItemPosition.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.position.get())
                ItemPositionGet = androidx.databinding.ViewDataBinding.safeUnbox(ItemPositionGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            KeywordTextBinder.bindPosition(this.textKey, ItemPositionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.position
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
