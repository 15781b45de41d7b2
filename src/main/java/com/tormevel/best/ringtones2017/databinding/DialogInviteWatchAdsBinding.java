/*
 * Gives typed access to five AppCompatTextView fields of the dialog_invite_watch_ads layout.
 * Static inflate and bind methods look up the layout id and return the concrete subclass, which
 * maps the views by id and passes them to the protected constructor. Overloads without a component
 * use DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_invite_watch_ads layout. They are final and set once in the constructor.
 */
public abstract class DialogInviteWatchAdsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnVip;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final AppCompatTextView firstMessage;

  @NonNull
  public final AppCompatTextView secondMessage;

  /**
   * All five parameters share one type, so only their order ties each field to its view. The
   * subclass passes bindings[1] to bindings[5] in the order btnNo, btnVip, btnYes, firstMessage,
   * secondMessage. A swap here would compile yet bind the wrong views.
   */
  protected DialogInviteWatchAdsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnVip, AppCompatTextView btnYes, AppCompatTextView firstMessage, AppCompatTextView secondMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnVip = btnVip;
    this.btnYes = btnYes;
    this.firstMessage = firstMessage;
    this.secondMessage = secondMessage;
  }

  @NonNull
  public static DialogInviteWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and must be attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteWatchAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInviteWatchAdsBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_watch_ads, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInviteWatchAdsBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_watch_ads, null, false, component);
  }

  @Deprecated
  public static DialogInviteWatchAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null, per its annotation, and is forwarded unchanged to the base bind
    // before the cast.
    return (DialogInviteWatchAdsBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_invite_watch_ads);
  }
}
