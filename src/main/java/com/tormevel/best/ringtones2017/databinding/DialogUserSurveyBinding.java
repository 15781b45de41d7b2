/*
 * Gives typed access to the btnClose, btnNo and btnYes text views of the dialog_user_survey layout
 * and offers static factories that inflate or bind it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones, which hand the layout id
 * to ViewDataBinding. DialogUserSurveyBindingImpl finds the three views by id and passes them to
 * the protected constructor.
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
 * Typed view fields for the dialog_user_survey layout. They are final and set once in the constructor.
 */
public abstract class DialogUserSurveyBinding extends ViewDataBinding {
  /**
   * Slot 1 in the Impl, via R.id.btnClose.
   */
  @NonNull
  public final AppCompatTextView btnClose;

  /**
   * Slot 2 in the Impl, via R.id.btnNo.
   */
  @NonNull
  public final AppCompatTextView btnNo;

  /**
   * Slot 3 in the Impl, via R.id.btnYes; the Impl's bindings array has 4 entries because slot 0 is
   * the root.
   */
  @NonNull
  public final AppCompatTextView btnYes;

  /**
   * Views must arrive in slot order 1 to 3; the Impl passes 0 for _localFieldCount.
   */
  protected DialogUserSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnClose, AppCompatTextView btnNo, AppCompatTextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserSurveyBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_user_survey, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<DialogUserSurveyBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_user_survey, null, false, component);
  }

  @Deprecated
  public static DialogUserSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the result is
    // cast to this class.
    return (DialogUserSurveyBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_user_survey);
  }
}
