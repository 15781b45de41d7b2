/*
 * Holds typed references to every view of one ringtone list row, plus the RingtoneViewModel bound
 * to that row. It also offers static factories that either inflate the row layout or attach to a
 * view that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id, using DataBindingUtil's default component unless the caller passes one. A
 * subclass supplies setVm and the logic that pushes model values into these views; this class only
 * stores what it is handed.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.common.utils.EqualizerView;
import com.skydoves.transformationlayout.TransformationLayout;

import viewmodel.RingtoneViewModel;

public abstract class ItemRingtoneBinding extends ViewDataBinding {
  @NonNull
  public final EqualizerView equalizerRow;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final AppCompatImageView iconDelete;

  @NonNull
  public final AppCompatImageView iconFavoriteStatus;

  @NonNull
  public final AppCompatImageView iconListRingtoneStatus;

  @NonNull
  public final AppCompatImageView imgRingPlay;

  @NonNull
  public final RelativeLayout layoutIconLeft;

  @NonNull
  public final RelativeLayout layoutIconRight;

  @NonNull
  public final ConstraintLayout layoutInfoRow;

  @NonNull
  public final ProgressBar progressBarLoadingRingtone;

  @NonNull
  public final ProgressBar progressBarTimeRingDetail;

  @NonNull
  public final AppCompatTextView ringName;

  @NonNull
  public final ConstraintLayout rowRingtone;

  @NonNull
  public final AppCompatTextView timeRingtone;

  @NonNull
  public final TransformationLayout transformationLayout;

  /**
   * Written only through the subclass's setVm and read back by getVm; it stays null until a model
   * is set.
   */
  @Bindable
  protected RingtoneViewModel mVm;

  /**
   * The subclass locates each view in the inflated hierarchy and passes it in; _localFieldCount
   * tells ViewDataBinding how many observable model fields the subclass will register listeners
   * on.
   */
  protected ItemRingtoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualizerView equalizerRow, AppCompatImageView icPremium, AppCompatImageView iconDelete,
      AppCompatImageView iconFavoriteStatus, AppCompatImageView iconListRingtoneStatus,
      AppCompatImageView imgRingPlay, RelativeLayout layoutIconLeft,
      RelativeLayout layoutIconRight, ConstraintLayout layoutInfoRow,
      ProgressBar progressBarLoadingRingtone, ProgressBar progressBarTimeRingDetail,
      AppCompatTextView ringName, ConstraintLayout rowRingtone, AppCompatTextView timeRingtone,
      TransformationLayout transformationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizerRow = equalizerRow;
    this.icPremium = icPremium;
    this.iconDelete = iconDelete;
    this.iconFavoriteStatus = iconFavoriteStatus;
    this.iconListRingtoneStatus = iconListRingtoneStatus;
    this.imgRingPlay = imgRingPlay;
    this.layoutIconLeft = layoutIconLeft;
    this.layoutIconRight = layoutIconRight;
    this.layoutInfoRow = layoutInfoRow;
    this.progressBarLoadingRingtone = progressBarLoadingRingtone;
    this.progressBarTimeRingDetail = progressBarTimeRingDetail;
    this.ringName = ringName;
    this.rowRingtone = rowRingtone;
    this.timeRingtone = timeRingtone;
    this.transformationLayout = transformationLayout;
  }

  /**
   * An implementation must store the model in mVm and schedule a rebind, otherwise the row keeps
   * showing the previous model's values.
   */
  public abstract void setVm(@Nullable RingtoneViewModel vm);

  @Nullable
  public RingtoneViewModel getVm() {
    return mVm;
  }

  /**
   * With a non-null root and attachToRoot false, LayoutInflater uses root only to build the row's
   * layout params and leaves attaching the view to the caller.
   */
  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the layout's root
   * view.
   */
  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used in all four factories and in bind, so a binding is only produced
    // for this one layout.
    return ViewDataBinding.<ItemRingtoneBinding>inflateInternal(inflater, 2131624093, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRingtoneBinding>inflateInternal(inflater, 2131624093, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere; the view has to come from the same layout,
   * because the cast below assumes the lookup returns this binding type.
   */
  public static ItemRingtoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRingtoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRingtoneBinding)bind(component, view, 2131624093);
  }
}
