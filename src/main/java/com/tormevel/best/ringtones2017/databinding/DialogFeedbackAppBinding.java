/*
 * Gives typed access to eight views of the dialog_feedback_app layout. These are two text buttons,
 * two AppCompatEditText inputs, a RecyclerView and three text views. Each public inflate or bind
 * overload adds DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload gives this layout's resource id to ViewDataBinding and casts the result back. A
 * concrete subclass supplies the views to the protected constructor, which stores each one in its
 * final field.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed view fields for the dialog_feedback_app layout. They are final and set once in the constructor.
 */
public abstract class DialogFeedbackAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatEditText edtOthersFeedback;

  @NonNull
  public final AppCompatEditText edtYourEmail;

  @NonNull
  public final RecyclerView listFeedback;

  @NonNull
  public final AppCompatTextView txtEmailError;

  @NonNull
  public final AppCompatTextView txtError;

  @NonNull
  public final AppCompatTextView txtTitleDialog;

  /**
   * Views are assigned strictly by position. A subclass must pass them in this exact order, btnNo
   * first and txtTitleDialog last. Edit fields and text views share neighbouring positions, so two
   * views of the same type in the wrong order would be exchanged with no error.
   */
  protected DialogFeedbackAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnSend, AppCompatEditText edtOthersFeedback, AppCompatEditText edtYourEmail, RecyclerView listFeedback, AppCompatTextView txtEmailError, AppCompatTextView txtError, AppCompatTextView txtTitleDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnSend = btnSend;
    this.edtOthersFeedback = edtOthersFeedback;
    this.edtYourEmail = edtYourEmail;
    this.listFeedback = listFeedback;
    this.txtEmailError = txtEmailError;
    this.txtError = txtError;
    this.txtTitleDialog = txtTitleDialog;
  }

  @NonNull
  public static DialogFeedbackAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFeedbackAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so attach is false and the root is returned detached with no layout
    // params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFeedbackAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeedbackAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; with a null root, LayoutInflater ignores
    // the flag.
    return ViewDataBinding.<DialogFeedbackAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_feedback_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFeedbackAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFeedbackAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_feedback_app, null, false, component);
  }

  @Deprecated
  public static DialogFeedbackAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base class using this layout's id; the cast holds only for
    // a view inflated from dialog_feedback_app.
    return (DialogFeedbackAppBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_feedback_app);
  }
}
