/*
 * Gives typed access to the three buttons and the RatingBar of the dialog_rate_app layout. Callers
 * get an instance through inflate or bind. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which passes the
 * layout id to ViewDataBinding. DialogRateAppBindingImpl finds the views by id and calls the
 * protected constructor with them.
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
import com.tormevel.best.ringtones2017.ui.dialog.rate.RatingBar;

/**
 * Typed view fields for the dialog_rate_app layout. They are final and set once in the constructor.
 */
public abstract class DialogRateAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnLater;

  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final RatingBar ratingbar;

  /**
   * Arguments follow slots 1 to 4 in DialogRateAppBindingImpl. The three text views share one
   * type, so reordering them compiles but mixes up btnLater, btnNo and btnYes; only ratingbar is
   * protected by its distinct type.
   */
  protected DialogRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnLater, AppCompatTextView btnNo, AppCompatTextView btnYes, RatingBar ratingbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ratingbar = ratingbar;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_rate_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree with no parent layout parameters.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_rate_app, null, false, component);
  }

  @Deprecated
  public static DialogRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding found for this view is a DialogRateAppBinding.
    return (DialogRateAppBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_rate_app);
  }
}
