/*
 * Gives typed access to the btnClose, btnYes and txtFeedback text views of the
 * dialog_user_survey_feedback layout and supplies static factories to inflate or bind it. Each
 * factory lacking a component argument fills in DataBindingUtil.getDefaultComponent() and calls a
 * deprecated overload that passes this layout's id to ViewDataBinding.
 * DialogUserSurveyFeedbackBindingImpl locates the three views by id and passes them to the
 * protected constructor in slot order.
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
 * Typed view fields for the dialog_user_survey_feedback layout. They are final and set once in the constructor.
 */
public abstract class DialogUserSurveyFeedbackBinding extends ViewDataBinding {
  /**
   * Slot 1 in the Impl, via R.id.btnClose.
   */
  @NonNull
  public final AppCompatTextView btnClose;

  /**
   * Slot 2 in the Impl, via R.id.btnYes.
   */
  @NonNull
  public final AppCompatTextView btnYes;

  /**
   * Slot 3 in the Impl, via R.id.txtFeedback; the Impl's cast requires an AppCompatTextView here.
   */
  @NonNull
  public final AppCompatTextView txtFeedback;

  /**
   * Arguments follow the Impl's slots 1 to 3, and the Impl gives 0 for _localFieldCount.
   */
  protected DialogUserSurveyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnClose, AppCompatTextView btnYes, AppCompatTextView txtFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnYes = btnYes;
    this.txtFeedback = txtFeedback;
  }

  @NonNull
  public static DialogUserSurveyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null; attachToRoot chooses whether the inflated view joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserSurveyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserSurveyFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserSurveyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserSurveyFeedbackBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_user_survey_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserSurveyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached.
    return ViewDataBinding.<DialogUserSurveyFeedbackBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_user_survey_feedback, null, false, component);
  }

  @Deprecated
  public static DialogUserSurveyFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding match an existing view to this layout before the cast.
    return (DialogUserSurveyFeedbackBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_user_survey_feedback);
  }
}
