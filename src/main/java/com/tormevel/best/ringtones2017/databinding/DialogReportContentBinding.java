/*
 * Gives typed access to the two buttons and the name text of the dialog_report_content layout.
 * Callers get an instance through inflate or bind. Each overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which passes
 * the layout id to ViewDataBinding. DialogReportContentBindingImpl finds the views by id and calls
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
 * Typed view fields for the dialog_report_content layout. They are final and set once in the constructor.
 */
public abstract class DialogReportContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnReport;

  @NonNull
  public final AppCompatTextView txtNameContent;

  /**
   * Arguments follow slots 1 to 3 in DialogReportContentBindingImpl. All three are
   * AppCompatTextView, so a changed order still compiles but stores each view in the wrong field.
   */
  protected DialogReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnReport, AppCompatTextView txtNameContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnReport = btnReport;
    this.txtNameContent = txtNameContent;
  }

  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogReportContentBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_report_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree with no parent layout parameters.
    return ViewDataBinding.<DialogReportContentBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_report_content, null, false, component);
  }

  @Deprecated
  public static DialogReportContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding found for this view is a DialogReportContentBinding.
    return (DialogReportContentBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_report_content);
  }
}
