/*
 * Gives typed access to the confirm button and message text of the dialog_submit_request_success
 * layout. Callers get an instance through inflate or bind. Each overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin,
 * which passes the layout id to ViewDataBinding. DialogSubmitRequestSuccessBindingImpl finds the
 * views by id and calls the protected constructor.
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
 * Typed view fields for the dialog_submit_request_success layout. They are final and set once in the constructor.
 */
public abstract class DialogSubmitRequestSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final AppCompatTextView firstMessage;

  /**
   * Arguments follow slots 1 and 2 in DialogSubmitRequestSuccessBindingImpl. Both are
   * AppCompatTextView, so swapping them compiles but puts the message view in btnYes.
   */
  protected DialogSubmitRequestSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnYes, AppCompatTextView firstMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.firstMessage = firstMessage;
  }

  @NonNull
  public static DialogSubmitRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubmitRequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubmitRequestSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSubmitRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSubmitRequestSuccessBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_submit_request_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSubmitRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree with no parent layout parameters.
    return ViewDataBinding.<DialogSubmitRequestSuccessBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_submit_request_success, null, false, component);
  }

  @Deprecated
  public static DialogSubmitRequestSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding found for this view is a
    // DialogSubmitRequestSuccessBinding.
    return (DialogSubmitRequestSuccessBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_submit_request_success);
  }
}
