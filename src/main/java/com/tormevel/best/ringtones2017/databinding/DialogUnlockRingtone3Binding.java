/*
 * Gives typed access to the btnNo and btnYes text views of the dialog_unlock_ringtone3 layout,
 * with static factories to inflate or bind it. Factories without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that give
 * ViewDataBinding this layout's id. DialogUnlockRingtone3BindingImpl finds both views by id and
 * passes them to the protected constructor.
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
 * Typed view fields for the dialog_unlock_ringtone3 layout. They are final and set once in the constructor.
 */
public abstract class DialogUnlockRingtone3Binding extends ViewDataBinding {
  /**
   * Slot 1 in the Impl, found by R.id.btnNo.
   */
  @NonNull
  public final AppCompatTextView btnNo;

  /**
   * Slot 2 in the Impl, found by R.id.btnYes; mapBindings there is sized 3 to hold the root in
   * slot 0 plus these two views.
   */
  @NonNull
  public final AppCompatTextView btnYes;

  /**
   * Argument order must follow the Impl's slots: btnNo first, then btnYes.
   */
  protected DialogUnlockRingtone3Binding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogUnlockRingtone3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnlockRingtone3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnlockRingtone3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnlockRingtone3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnlockRingtone3Binding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUnlockRingtone3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent.
    return ViewDataBinding.<DialogUnlockRingtone3Binding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone3, null, false, component);
  }

  @Deprecated
  public static DialogUnlockRingtone3Binding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding tie the existing view to this layout before the
    // cast.
    return (DialogUnlockRingtone3Binding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone3);
  }
}
