/*
 * Binds the popup_feedback_to_request_or_search layout to a typed object that holds its four text
 * views. Every public factory adds DataBindingUtil's default component and calls a deprecated
 * overload. Only those overloads name the layout id and reach ViewDataBinding's inflateInternal or
 * bind. PopupFeedbackToRequestOrSearchBindingImpl maps the four ids to slots 1 to 4 and passes the
 * views, in that order, to the protected constructor.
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
 * Typed view fields for the popup_feedback_to_request_or_search layout. They are final and set once in the constructor.
 */
public abstract class PopupFeedbackToRequestOrSearchBinding extends ViewDataBinding {
  /**
   * Text view from slot 1 of the id map in PopupFeedbackToRequestOrSearchBindingImpl.
   */
  @NonNull
  public final AppCompatTextView btnCloseFeedback;

  /**
   * Text view from slot 2 of that map.
   */
  @NonNull
  public final AppCompatTextView btnSend;

  /**
   * Text view from slot 3.
   */
  @NonNull
  public final AppCompatTextView tvSearchRequest;

  /**
   * Text view from slot 4.
   */
  @NonNull
  public final AppCompatTextView txtGoToSearch;

  /**
   * The parameter order must match the casts in PopupFeedbackToRequestOrSearchBindingImpl, which
   * pass bindings[1] to bindings[4] here. All four share one type, so swapped arguments would
   * still compile and would bind the wrong views without any error.
   */
  protected PopupFeedbackToRequestOrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnCloseFeedback, AppCompatTextView btnSend, AppCompatTextView tvSearchRequest, AppCompatTextView txtGoToSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseFeedback = btnCloseFeedback;
    this.btnSend = btnSend;
    this.tvSearchRequest = tvSearchRequest;
    this.txtGoToSearch = txtGoToSearch;
  }

  @NonNull
  public static PopupFeedbackToRequestOrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupFeedbackToRequestOrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupFeedbackToRequestOrSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupFeedbackToRequestOrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no parent to attach to, so the layout comes back
    // standalone.
    return ViewDataBinding.<PopupFeedbackToRequestOrSearchBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.popup_feedback_to_request_or_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupFeedbackToRequestOrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupFeedbackToRequestOrSearchBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.popup_feedback_to_request_or_search, null, false, component);
  }

  @Deprecated
  public static PopupFeedbackToRequestOrSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the plain ViewDataBinding that the base bind returns to this type.
    return (PopupFeedbackToRequestOrSearchBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.popup_feedback_to_request_or_search);
  }
}
