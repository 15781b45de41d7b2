/*
 * Declares the typed views of the fragment_category_detail layout, including an app bar with a
 * collapsing toolbar, two lists and a progress bar, together with two bindable variables: a
 * collection adapter and a view model. The constructor stores every view once. The setters for
 * both variables are abstract, so the concrete binding decides how a new value is stored and which
 * views rebind, while the getters here only read the protected fields. Static factories inflate
 * the layout or wrap an existing view, the short ones filling in DataBindingUtil's default
 * component before forwarding.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter;
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel;

/**
 * Typed view fields for the fragment_category_detail layout. They are final and set once in the constructor.
 */
public abstract class FragmentCategoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adsContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatTextView cateName;

  @NonNull
  public final AppCompatTextView cateTitle;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final ConstraintLayout layoutBannerPremiums;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvCateRingtone;

  @NonNull
  public final RecyclerView rvCollections;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvVip;

  @Bindable
  protected CollectionAdapter mCollectionAdapter;

  /**
   * Same pattern for the view model: getVm returns this field as is, null until a subclass stores
   * one.
   */
  @Bindable
  protected CollectionDetailViewModel mVm;

  /**
   * Sixteen views arrive in this exact positional order, so the concrete binding must pass its
   * mapped slots in the same sequence or a view would be cast to the wrong field; _localFieldCount
   * is the number of observable slots the base class reserves.
   */
  protected FragmentCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout adsContainer, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, AppCompatImageView btnSearch, AppCompatTextView cateName, AppCompatTextView cateTitle, ConstraintLayout detailContainer, AppCompatImageView imgBack, AppCompatImageView imgVip, ConstraintLayout layoutBannerPremiums, ConstraintLayout layoutVip, ProgressBar progressbar, RecyclerView rvCateRingtone, RecyclerView rvCollections, CollapsingToolbarLayout toolbarLayout, AppCompatTextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContainer = adsContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.btnSearch = btnSearch;
    this.cateName = cateName;
    this.cateTitle = cateTitle;
    this.detailContainer = detailContainer;
    this.imgBack = imgBack;
    this.imgVip = imgVip;
    this.layoutBannerPremiums = layoutBannerPremiums;
    this.layoutVip = layoutVip;
    this.progressbar = progressbar;
    this.rvCateRingtone = rvCateRingtone;
    this.rvCollections = rvCollections;
    this.toolbarLayout = toolbarLayout;
    this.tvVip = tvVip;
  }

  /**
   * Abstract, so what a new adapter does to the views is defined by the concrete binding; the
   * parameter is nullable, so clearing the variable is allowed.
   */
  public abstract void setCollectionAdapter(@Nullable CollectionAdapter CollectionAdapter);

  @Nullable
  public CollectionAdapter getCollectionAdapter() {
    return mCollectionAdapter;
  }

  /**
   * Abstract as well; passing null clears the view model variable, and getVm then returns null
   * only if the subclass stored it.
   */
  public abstract void setVm(@Nullable CollectionDetailViewModel Vm);

  @Nullable
  public CollectionDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two inflateInternal calls and the bind call below are the only places that name
    // R.layout.fragment_category_detail, so every factory resolves to this layout through them.
    return ViewDataBinding.<FragmentCategoryDetailBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_category_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryDetailBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_category_detail, null, false, component);
  }

  @Deprecated
  public static FragmentCategoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view using the given component and casts the result to
    // this class.
    return (FragmentCategoryDetailBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.fragment_category_detail);
  }
}
