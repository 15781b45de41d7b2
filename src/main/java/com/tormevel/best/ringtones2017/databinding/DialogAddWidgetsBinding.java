/*
 * Exposes the dialog_add_widgets layout as one object holding the btnYes button and the txtName
 * text view. DialogAddWidgetsBindingImpl maps three slots from the inflated tree, the LinearLayout
 * root in 0, btnYes in 1 and txtName in 2, and passes the last two to the protected constructor.
 * The public factories add DataBindingUtil's default component and defer to deprecated overloads
 * using the dialog_add_widgets layout id.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_add_widgets layout. They are final and set once in the constructor.
 */
public abstract class DialogAddWidgetsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtName;

  /**
   * Parameter order follows the slots: bindings[1] is cast to Button for btnYes and bindings[2] to
   * TextView for txtName.
   */
  protected DialogAddWidgetsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnYes, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.txtName = txtName;
  }

  @NonNull
  public static DialogAddWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddWidgetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddWidgetsBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_add_widgets, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAddWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddWidgetsBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_add_widgets, null, false, component);
  }

  @Deprecated
  public static DialogAddWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_add_widgets for this cast to hold.
    return (DialogAddWidgetsBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_add_widgets);
  }
}
