/*
 * Gives typed access to seven views of the dialog_invite_ads_sale_running layout: six text views
 * and one image view. The factories without a component pass the library's default component to
 * the deprecated overloads. Those overloads either inflate by layout id or bind an existing view.
 * DialogInviteAdsSaleRunningBindingImpl maps the seven views by id into slots 1 to 7 and passes
 * them to the protected constructor in that order.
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
 * Typed view fields for the dialog_invite_ads_sale_running layout. They are final and set once in the constructor.
 */
public abstract class DialogInviteAdsSaleRunningBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnVip;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final AppCompatTextView firstMessage;

  /**
   * This is the only image view here, so it is typed AppCompatImageView and fills slot 5; every
   * other slot holds an AppCompatTextView.
   */
  @NonNull
  public final AppCompatImageView imgHotDeal;

  @NonNull
  public final AppCompatTextView secondMessage;

  /**
   * Nothing in this class writes text to the countdown view, so its content comes from the layout
   * or from callers.
   */
  @NonNull
  public final AppCompatTextView tvSaleOffCountdown;

  /**
   * Six parameters share the AppCompatTextView type, so swapping two of them here or in the
   * subclass still compiles but connects the wrong views; keep the order matched to slots 1 to 7.
   */
  protected DialogInviteAdsSaleRunningBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnVip, AppCompatTextView btnYes, AppCompatTextView firstMessage, AppCompatImageView imgHotDeal, AppCompatTextView secondMessage, AppCompatTextView tvSaleOffCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnVip = btnVip;
    this.btnYes = btnYes;
    this.firstMessage = firstMessage;
    this.imgHotDeal = imgHotDeal;
    this.secondMessage = secondMessage;
    this.tvSaleOffCountdown = tvSaleOffCountdown;
  }

  @NonNull
  public static DialogInviteAdsSaleRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteAdsSaleRunningBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteAdsSaleRunningBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteAdsSaleRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<DialogInviteAdsSaleRunningBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_ads_sale_running, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteAdsSaleRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout parameters.
    return ViewDataBinding.<DialogInviteAdsSaleRunningBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_ads_sale_running, null, false, component);
  }

  @Deprecated
  public static DialogInviteAdsSaleRunningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this class.
    return (DialogInviteAdsSaleRunningBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_invite_ads_sale_running);
  }
}
