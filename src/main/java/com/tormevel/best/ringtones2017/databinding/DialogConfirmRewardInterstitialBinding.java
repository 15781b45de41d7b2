/*
 * Gives callers typed access to the thirteen views of the dialog_confirm_reward_interstitial
 * layout, and static ways to get a binding for it. Each inflate and bind overload without a
 * component argument fetches DataBindingUtil's default component. It then forwards to the matching
 * overload that takes one, which hands this layout's resource id to ViewDataBinding. The concrete
 * subclass fills the view fields through the protected constructor. Callers reach views only
 * through these fields, because the class declares no variables.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_confirm_reward_interstitial layout. They are final and set once in the constructor.
 */
public abstract class DialogConfirmRewardInterstitialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView btnCloseAbtest;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final AppCompatTextView btnWatchAds;

  @NonNull
  public final AppCompatTextView btnWatchAdsAbtest;

  @NonNull
  public final ConstraintLayout dialogInviteWatchAdStyle1;

  @NonNull
  public final ConstraintLayout dialogInviteWatchAdStyle2;

  @NonNull
  public final ConstraintLayout dialogInviteWatchAdStyleAbtest;

  @NonNull
  public final AppCompatTextView firstMessage;

  @NonNull
  public final AppCompatTextView tvAdWillStart;

  @NonNull
  public final AppCompatTextView tvAdWillStartStyle2;

  @NonNull
  public final AppCompatTextView tvAdWillStartStyleAbtest;

  @NonNull
  public final AppCompatTextView tvTimeRemain;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. The view parameters must stay in the subclass's slot order, because each argument
   * there is cast from a fixed array index.
   */
  protected DialogConfirmRewardInterstitialBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnClose, AppCompatTextView btnCloseAbtest, AppCompatTextView btnSkip, AppCompatTextView btnWatchAds, AppCompatTextView btnWatchAdsAbtest, ConstraintLayout dialogInviteWatchAdStyle1, ConstraintLayout dialogInviteWatchAdStyle2, ConstraintLayout dialogInviteWatchAdStyleAbtest, AppCompatTextView firstMessage, AppCompatTextView tvAdWillStart, AppCompatTextView tvAdWillStartStyle2, AppCompatTextView tvAdWillStartStyleAbtest, AppCompatTextView tvTimeRemain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCloseAbtest = btnCloseAbtest;
    this.btnSkip = btnSkip;
    this.btnWatchAds = btnWatchAds;
    this.btnWatchAdsAbtest = btnWatchAdsAbtest;
    this.dialogInviteWatchAdStyle1 = dialogInviteWatchAdStyle1;
    this.dialogInviteWatchAdStyle2 = dialogInviteWatchAdStyle2;
    this.dialogInviteWatchAdStyleAbtest = dialogInviteWatchAdStyleAbtest;
    this.firstMessage = firstMessage;
    this.tvAdWillStart = tvAdWillStart;
    this.tvAdWillStartStyle2 = tvAdWillStartStyle2;
    this.tvAdWillStartStyleAbtest = tvAdWillStartStyleAbtest;
    this.tvTimeRemain = tvTimeRemain;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static DialogConfirmRewardInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmRewardInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from dialog_confirm_reward_interstitial instead of inflating a
   * new tree.
   */
  @NonNull
  public static DialogConfirmRewardInterstitialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRewardInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with the given component. That builds the
    // binding class registered for this layout id, and the result is returned as this type.
    return ViewDataBinding.<DialogConfirmRewardInterstitialBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_confirm_reward_interstitial, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRewardInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmRewardInterstitialBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_confirm_reward_interstitial, null, false, component);
  }

  @Deprecated
  public static DialogConfirmRewardInterstitialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from this layout. A view from another layout yields a
    // binding of a different class.
    return (DialogConfirmRewardInterstitialBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_confirm_reward_interstitial);
  }
}
