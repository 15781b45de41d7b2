/*
 * Holds direct references to the fragment_home views plus two bindable variables, a HomeViewModel
 * and a RingtoneAdapter. All view references are set once in the constructor. The inflate methods
 * build the layout from R.layout.fragment_home, and the bind methods wrap a view tree that is
 * already inflated. Each non-deprecated form fills in DataBindingUtil's default component. Both
 * variables are written only through abstract setters that a subclass provides, and the getters
 * just return the stored fields.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter;
import com.tormevel.best.ringtones2017.ui.home.HomeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract: callers get instances from inflate or bind, and a subclass supplies setVm, setAdapter
 * and the binding logic.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout btnVipSaleOff;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  /**
   * Typed CoordinatorLayout here, whereas the detail layout's field of the same name is a
   * ConstraintLayout, so code handling both cannot treat them as one type.
   */
  @NonNull
  public final CoordinatorLayout detailContainer;

  @NonNull
  public final LinearLayout groupLayoutTop;

  @NonNull
  public final ImageView icCloudSaleOff;

  @NonNull
  public final ShapeableImageView iconMoreApp;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final FrameLayout moreApp;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView recycleRingtoneHome;

  @NonNull
  public final RecyclerView rvCollections;

  @NonNull
  public final RecyclerView rvTopCollections;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final AppCompatTextView tvSaleOffCountdown;

  @NonNull
  public final AppCompatTextView tvSaleRate;

  @NonNull
  public final AppCompatTextView txtForYou;

  /**
   * Null until setVm is called; protected so the subclass can read it while binding.
   */
  @Bindable
  protected HomeViewModel mVm;

  /**
   * Separate from mVm, and null until setAdapter is called.
   */
  @Bindable
  protected RingtoneAdapter mAdapter;

  /**
   * Takes views already located by the subclass, in parameter order; several parameters share a
   * type, so swapping two would still compile and put the wrong view in a field. _localFieldCount
   * is passed straight to ViewDataBinding.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout btnVipSaleOff, ConstraintLayout collapsingToolbar,
      CoordinatorLayout detailContainer, LinearLayout groupLayoutTop, ImageView icCloudSaleOff,
      ShapeableImageView iconMoreApp, ImageView imgCloud, AppCompatImageView imgVip,
      FrameLayout moreApp, ProgressBar progressBarLoading, RecyclerView recycleRingtoneHome,
      RecyclerView rvCollections, RecyclerView rvTopCollections, TextView tvAppName,
      AppCompatTextView tvSaleOffCountdown, AppCompatTextView tvSaleRate,
      AppCompatTextView txtForYou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnVipSaleOff = btnVipSaleOff;
    this.collapsingToolbar = collapsingToolbar;
    this.detailContainer = detailContainer;
    this.groupLayoutTop = groupLayoutTop;
    this.icCloudSaleOff = icCloudSaleOff;
    this.iconMoreApp = iconMoreApp;
    this.imgCloud = imgCloud;
    this.imgVip = imgVip;
    this.moreApp = moreApp;
    this.progressBarLoading = progressBarLoading;
    this.recycleRingtoneHome = recycleRingtoneHome;
    this.rvCollections = rvCollections;
    this.rvTopCollections = rvTopCollections;
    this.tvAppName = tvAppName;
    this.tvSaleOffCountdown = tvSaleOffCountdown;
    this.tvSaleRate = tvSaleRate;
    this.txtForYou = txtForYou;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  /**
   * Left to the subclass; getAdapter returns whatever it stored in mAdapter.
   */
  public abstract void setAdapter(@Nullable RingtoneAdapter adapter);

  @Nullable
  public RingtoneAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * attachToRoot decides whether the inflated root view is added to root; either way the binding
   * itself is returned.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so no container applies layout parameters to the inflated root view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
