/*
 * Holds typed references to the views of one detail page item — a PlayerView, a ViewFlipper, an
 * EqualizerView, progress, text and icon views — plus the ItemViewModel bound to them. It also has
 * static factories that inflate the layout or attach to a view that is already inflated. All of
 * them end in ViewDataBinding.inflateInternal or bind with one layout id, using the default
 * component unless one is passed. A subclass provides setItemModel and the updates that copy model
 * values into these views.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.common.utils.EqualizerView;
import com.google.android.exoplayer2.ui.PlayerView;

import viewmodel.ItemViewModel;

public abstract class ItemViewpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final AppCompatImageView iconNext;

  @NonNull
  public final RelativeLayout layoutButtonNext;

  @NonNull
  public final RelativeLayout layoutItemDetail;

  @NonNull
  public final RelativeLayout layoutNextRingtone;

  @NonNull
  public final ProgressBar progressBarWaiting;

  @NonNull
  public final AppCompatTextView txtCountNext;

  @NonNull
  public final AppCompatTextView txtNameNextRingtone;

  @NonNull
  public final AppCompatTextView txtTitleNextRingtone;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Written only through the subclass's setItemModel and returned by getItemModel; it is null
   * until a model is set.
   */
  @Bindable
  protected ItemViewModel mItemModel;

  /**
   * Each view is located by the subclass in the inflated hierarchy; _localFieldCount tells
   * ViewDataBinding how many observable model fields the subclass registers on.
   */
  protected ItemViewpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualizerView equalizer, AppCompatImageView icPremium, AppCompatImageView iconNext,
      RelativeLayout layoutButtonNext, RelativeLayout layoutItemDetail,
      RelativeLayout layoutNextRingtone, ProgressBar progressBarWaiting,
      AppCompatTextView txtCountNext, AppCompatTextView txtNameNextRingtone,
      AppCompatTextView txtTitleNextRingtone, PlayerView videoView, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizer = equalizer;
    this.icPremium = icPremium;
    this.iconNext = iconNext;
    this.layoutButtonNext = layoutButtonNext;
    this.layoutItemDetail = layoutItemDetail;
    this.layoutNextRingtone = layoutNextRingtone;
    this.progressBarWaiting = progressBarWaiting;
    this.txtCountNext = txtCountNext;
    this.txtNameNextRingtone = txtNameNextRingtone;
    this.txtTitleNextRingtone = txtTitleNextRingtone;
    this.videoView = videoView;
    this.viewFlipper = viewFlipper;
  }

  /**
   * An implementation must store the model in mItemModel and schedule a rebind so that the views
   * reflect it.
   */
  public abstract void setItemModel(@Nullable ItemViewModel itemModel);

  @Nullable
  public ItemViewModel getItemModel() {
    return mItemModel;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params and the caller adds the
   * view.
   */
  @NonNull
  public static ItemViewpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the layout_ attributes of the layout's root are ignored by
   * LayoutInflater.
   */
  @NonNull
  public static ItemViewpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in all four factories and in bind.
    return ViewDataBinding.<ItemViewpaperDetailBinding>inflateInternal(inflater, 2131624094, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemViewpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewpaperDetailBinding>inflateInternal(inflater, 2131624094, null, false, component);
  }

  /**
   * The view has to come from this layout, because the result is cast to this binding type.
   */
  public static ItemViewpaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewpaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewpaperDetailBinding)bind(component, view, 2131624094);
  }
}
