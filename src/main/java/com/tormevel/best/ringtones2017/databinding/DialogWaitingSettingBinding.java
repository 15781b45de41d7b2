/*
 * Gives typed access to the titleWaitingContent text view of the dialog_waiting_setting layout,
 * with static factories to inflate or bind it. Overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones that pass the layout id to
 * ViewDataBinding. DialogWaitingSettingBindingImpl finds the view by id and passes it to the
 * protected constructor.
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
 * Typed view fields for the dialog_waiting_setting layout. They are final and set once in the constructor.
 */
public abstract class DialogWaitingSettingBinding extends ViewDataBinding {
  /**
   * Slot 1 in the Impl, via R.id.titleWaitingContent; the Impl sizes its array at 2, with slot 0
   * for the root LinearLayout.
   */
  @NonNull
  public final AppCompatTextView titleWaitingContent;

  /**
   * The Impl passes 0 for _localFieldCount since it observes no fields.
   */
  protected DialogWaitingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleWaitingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleWaitingContent = titleWaitingContent;
  }

  @NonNull
  public static DialogWaitingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWaitingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWaitingSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWaitingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWaitingSettingBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_waiting_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWaitingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a view with no parent for the caller to place.
    return ViewDataBinding.<DialogWaitingSettingBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_waiting_setting, null, false, component);
  }

  @Deprecated
  public static DialogWaitingSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view came from; the result is cast
    // here.
    return (DialogWaitingSettingBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_waiting_setting);
  }
}
