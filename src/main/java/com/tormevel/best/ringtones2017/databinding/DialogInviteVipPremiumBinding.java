/*
 * Gives typed access to nine views of the dialog_invite_vip_premium layout: six AppCompatTextView
 * and three AppCompatImageView fields. Static inflate and bind methods resolve the layout id
 * through ViewDataBinding and return the concrete subclass. That subclass finds each view by id
 * and hands them to the protected constructor in slot order. Methods without a component argument
 * substitute DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, so
 * every path ends in inflateInternal or the base bind.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_invite_vip_premium layout. They are final and set once in the constructor.
 */
public abstract class DialogInviteVipPremiumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCloseVip;

  @NonNull
  public final AppCompatTextView btnPurchaseVip;

  @NonNull
  public final AppCompatTextView btnVipSaleOff;

  @NonNull
  public final AppCompatImageView imgBgTop;

  @NonNull
  public final AppCompatImageView imgHotDeal;

  @NonNull
  public final AppCompatTextView tvSaleOffCountdown;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final AppCompatTextView txtPremiumRingtone;

  @NonNull
  public final AppCompatTextView txtFirstMessage;

  /**
   * Argument order must match the subclass casts from bindings[1] to bindings[9]. For example,
   * icPremium is the seventh view argument and receives bindings[7], cast to AppCompatImageView.
   * Swapping two parameters of the same type would compile but silently swap the views.
   * _localFieldCount sizes the observed-field slots in the base class, and the subclass passes 0.
   */
  protected DialogInviteVipPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnCloseVip, AppCompatTextView btnPurchaseVip, AppCompatTextView btnVipSaleOff, AppCompatImageView imgBgTop, AppCompatImageView imgHotDeal, AppCompatTextView tvSaleOffCountdown, AppCompatImageView icPremium, AppCompatTextView txtPremiumRingtone, AppCompatTextView txtFirstMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseVip = btnCloseVip;
    this.btnPurchaseVip = btnPurchaseVip;
    this.btnVipSaleOff = btnVipSaleOff;
    this.imgBgTop = imgBgTop;
    this.imgHotDeal = imgHotDeal;
    this.tvSaleOffCountdown = tvSaleOffCountdown;
    this.icPremium = icPremium;
    this.txtPremiumRingtone = txtPremiumRingtone;
    this.txtFirstMessage = txtFirstMessage;
  }

  @NonNull
  public static DialogInviteVipPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only lends its layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteVipPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteVipPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteVipPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInviteVipPremiumBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_vip_premium, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteVipPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInviteVipPremiumBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_vip_premium, null, false, component);
  }

  @Deprecated
  public static DialogInviteVipPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view is expected to come from
    // dialog_invite_vip_premium.
    return (DialogInviteVipPremiumBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_invite_vip_premium);
  }
}
