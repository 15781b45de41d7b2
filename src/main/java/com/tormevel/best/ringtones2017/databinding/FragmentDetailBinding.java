/*
 * Holds direct references to the views of the fragment_detail layout plus one bindable
 * DetailViewModel variable. All view references are set once through the constructor. The static
 * inflate methods build the layout from R.layout.fragment_detail, and the bind methods attach to a
 * view tree that already has it. The forms without a component fill in DataBindingUtil's default
 * component and call the deprecated overloads, which go to ViewDataBinding. Writing the variable
 * is left to a subclass through setVm, as FragmentDetailBindingImpl does, while getVm only reads
 * the stored field.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.ui.detail.DetailViewModel;

/**
 * Abstract because setVm and the binding logic live in a subclass; callers hold this type and get
 * instances from inflate or bind rather than from a constructor.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final ConstraintLayout btnPrev;

  @NonNull
  public final AppCompatTextView buttonVipDetail;

  @NonNull
  public final RelativeLayout containerDownload;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView iconDownload;

  @NonNull
  public final AppCompatImageView iconFavorite;

  @NonNull
  public final AppCompatImageView iconReport;

  @NonNull
  public final AppCompatImageView iconSetting;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView imgNoAds;

  /**
   * A nested binding for the included layout_ads layout rather than a View; the subclass forwards
   * invalidation, lifecycle owner and rebinding to it.
   */
  @NonNull
  public final LayoutAdsBinding layoutAds;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutButtonTextFeature;

  @NonNull
  public final ConstraintLayout layoutDetailVip;

  @NonNull
  public final RelativeLayout layoutIconDownload;

  @NonNull
  public final RelativeLayout layoutIconFavorite;

  @NonNull
  public final RelativeLayout layoutIconSetting;

  @NonNull
  public final RelativeLayout layoutIconShare;

  @NonNull
  public final ConstraintLayout layoutNextPrev;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutTimeProcess;

  @NonNull
  public final AppCompatImageView nextIc;

  @NonNull
  public final AppCompatImageView prevIc;

  @NonNull
  public final SeekBar progressBarTimeRingDetail;

  @NonNull
  public final AppCompatTextView textDownload;

  @NonNull
  public final AppCompatTextView textFavorite;

  @NonNull
  public final AppCompatTextView textSetting;

  @NonNull
  public final AppCompatTextView textShare;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final AppCompatTextView txtDetailVip;

  @NonNull
  public final AppCompatTextView txtNameRingtone;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Null until setVm is called, and a later setVm(null) clears it again. Protected so the subclass
   * can read it when binding the ring name and handling clicks.
   */
  @Bindable
  protected DetailViewModel mVm;

  /**
   * Receives views already located and cast by the subclass, in exactly this parameter order; many
   * parameters share a type, so swapping two would still compile and put the wrong view in a
   * field. _localFieldCount is handed to ViewDataBinding, and the subclass passes 1 for its one
   * observed field, layoutAds.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnNext, AppCompatImageView btnPlayPause, ConstraintLayout btnPrev,
      AppCompatTextView buttonVipDetail, RelativeLayout containerDownload,
      ConstraintLayout detailContainer, ImageView icArrow, AppCompatImageView icPremium,
      AppCompatImageView iconBack, AppCompatImageView iconDownload,
      AppCompatImageView iconFavorite, AppCompatImageView iconReport,
      AppCompatImageView iconSetting, ImageView iconShare, ImageView imgNoAds,
      LayoutAdsBinding layoutAds, LinearLayout layoutButton, LinearLayout layoutButtonTextFeature,
      ConstraintLayout layoutDetailVip, RelativeLayout layoutIconDownload,
      RelativeLayout layoutIconFavorite, RelativeLayout layoutIconSetting,
      RelativeLayout layoutIconShare, ConstraintLayout layoutNextPrev, LinearLayout layoutRoot,
      ConstraintLayout layoutTimeProcess, AppCompatImageView nextIc, AppCompatImageView prevIc,
      SeekBar progressBarTimeRingDetail, AppCompatTextView textDownload,
      AppCompatTextView textFavorite, AppCompatTextView textSetting, AppCompatTextView textShare,
      TextView timeEnd, TextView timeStart, AppCompatTextView txtDetailVip,
      AppCompatTextView txtNameRingtone, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.buttonVipDetail = buttonVipDetail;
    this.containerDownload = containerDownload;
    this.detailContainer = detailContainer;
    this.icArrow = icArrow;
    this.icPremium = icPremium;
    this.iconBack = iconBack;
    this.iconDownload = iconDownload;
    this.iconFavorite = iconFavorite;
    this.iconReport = iconReport;
    this.iconSetting = iconSetting;
    this.iconShare = iconShare;
    this.imgNoAds = imgNoAds;
    this.layoutAds = layoutAds;
    this.layoutButton = layoutButton;
    this.layoutButtonTextFeature = layoutButtonTextFeature;
    this.layoutDetailVip = layoutDetailVip;
    this.layoutIconDownload = layoutIconDownload;
    this.layoutIconFavorite = layoutIconFavorite;
    this.layoutIconSetting = layoutIconSetting;
    this.layoutIconShare = layoutIconShare;
    this.layoutNextPrev = layoutNextPrev;
    this.layoutRoot = layoutRoot;
    this.layoutTimeProcess = layoutTimeProcess;
    this.nextIc = nextIc;
    this.prevIc = prevIc;
    this.progressBarTimeRingDetail = progressBarTimeRingDetail;
    this.textDownload = textDownload;
    this.textFavorite = textFavorite;
    this.textSetting = textSetting;
    this.textShare = textShare;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.txtDetailVip = txtDetailVip;
    this.txtNameRingtone = txtNameRingtone;
    this.viewpager = viewpager;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty so the ring name is redrawn on
   * the next binding pass.
   */
  public abstract void setVm(@Nullable DetailViewModel vm);

  /**
   * Returns the last value passed to setVm, or null when none was set.
   */
  @Nullable
  public DetailViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the inflated root view is added to root; either way the binding
   * itself is returned.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so no container applies layout parameters to the inflated root view.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_detail, using the default binding component.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to R.layout.fragment_detail.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
