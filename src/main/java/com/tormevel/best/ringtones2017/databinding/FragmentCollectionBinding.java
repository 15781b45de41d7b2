/*
 * Declares the view references and the view-model variable for the fragment_collection layout,
 * plus the static entry points that create a binding for it. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_collection, and both bind methods call the base bind with
 * the same layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setVm and the wiring of views to
 * values.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The fields are final and set once in the constructor. The subclass passes each view cast from
 * its bindings array, so the argument order here must match the order of the subclass's call.
 */
public abstract class FragmentCollectionBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout btnVipSaleOff;

    @NonNull
    public final CoordinatorLayout collectionContainer;

    @NonNull
    public final ImageView icCloudSaleOff;

    @NonNull
    public final AppCompatImageView imgVip;

    @NonNull
    public final RecyclerView rvCollections;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvCateName;

    @NonNull
    public final AppCompatTextView tvSaleOffCountdownInCollection;

    @NonNull
    public final AppCompatTextView tvSaleRate;

    /**
     * Holds the model returned by getVm and is written by the subclass's setVm; it is marked
     * bindable so the layout can refer to it as a variable.
     */
    @Bindable
    protected CollectionViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; it is passed
     * to the base class unchanged.
     */
    protected FragmentCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
        ConstraintLayout btnVipSaleOff, CoordinatorLayout collectionContainer,
        ImageView icCloudSaleOff, AppCompatImageView imgVip, RecyclerView rvCollections,
        TextView tvAppName, TextView tvCateName, AppCompatTextView tvSaleOffCountdownInCollection,
        AppCompatTextView tvSaleRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnVipSaleOff = btnVipSaleOff;
        this.collectionContainer = collectionContainer;
        this.icCloudSaleOff = icCloudSaleOff;
        this.imgVip = imgVip;
        this.rvCollections = rvCollections;
        this.tvAppName = tvAppName;
        this.tvCateName = tvCateName;
        this.tvSaleOffCountdownInCollection = tvSaleOffCountdownInCollection;
        this.tvSaleRate = tvSaleRate;
    }

    /**
     * Each subclass decides whether setting the model also marks views for rebinding.
     */
    public abstract void setVm(@Nullable CollectionViewModel vm);

    @Nullable
    public CollectionViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned binding's root is detached and
        // gets no layout params from a parent.
        return ViewDataBinding.<FragmentCollectionBinding>inflateInternal(inflater, R.layout.fragment_collection, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCollectionBinding>inflateInternal(inflater, R.layout.fragment_collection, root, attachToRoot, component);
    }

    public static FragmentCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_collection, whose layout
        // id is passed to the base bind.
        return (FragmentCollectionBinding)bind(component, view, R.layout.fragment_collection);
    }
}
