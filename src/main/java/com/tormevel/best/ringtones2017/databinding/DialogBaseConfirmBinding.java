/*
 * Exposes the dialog_base_confirm layout as eight AppCompatTextView fields: btnNo, btnYes, two
 * titles, two descriptions and two messages. DialogBaseConfirmBindingImpl finds them by id into
 * slots 1 to 8, with the LinearLayout root in slot 0, and the protected constructor stores each
 * one. The public factories add DataBindingUtil's default component and defer to deprecated
 * overloads that pass the dialog_base_confirm layout id to ViewDataBinding.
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
 * Typed view fields for the dialog_base_confirm layout. They are final and set once in the constructor.
 */
public abstract class DialogBaseConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final AppCompatTextView description1;

  @NonNull
  public final AppCompatTextView description2;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final AppCompatTextView txtFirstMessage;

  @NonNull
  public final AppCompatTextView txtSecondMessage;

  /**
   * All eight parameters share one type, so the compiler cannot catch a reordering; the order must
   * stay btnNo, btnYes, description1, description2, title1, title2, txtFirstMessage,
   * txtSecondMessage, matching bindings[1] to bindings[8] in DialogBaseConfirmBindingImpl.
   */
  protected DialogBaseConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes, AppCompatTextView description1, AppCompatTextView description2, AppCompatTextView title1, AppCompatTextView title2, AppCompatTextView txtFirstMessage, AppCompatTextView txtSecondMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.description1 = description1;
    this.description2 = description2;
    this.title1 = title1;
    this.title2 = title2;
    this.txtFirstMessage = txtFirstMessage;
    this.txtSecondMessage = txtSecondMessage;
  }

  @NonNull
  public static DialogBaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the returned root has no parent and no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBaseConfirmBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_base_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBaseConfirmBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_base_confirm, null, false, component);
  }

  @Deprecated
  public static DialogBaseConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated dialog_base_confirm.
    return (DialogBaseConfirmBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_base_confirm);
  }
}
