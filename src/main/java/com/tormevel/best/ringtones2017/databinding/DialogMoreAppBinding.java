/*
 * Gives typed access to three AppCompatTextView fields of the dialog_more_app layout. Static
 * inflate and bind methods resolve the layout id through ViewDataBinding and return the concrete
 * subclass, which finds the views by id and passes them to the protected constructor. Overloads
 * that omit a component substitute DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads.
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
 * Typed view fields for the dialog_more_app layout. They are final and set once in the constructor.
 */
public abstract class DialogMoreAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCloseMoreApp;

  @NonNull
  public final AppCompatTextView btnInstallNow;

  @NonNull
  public final AppCompatTextView tvAppName;

  /**
   * Order is the contract with the subclass: btnCloseMoreApp gets bindings[1], btnInstallNow
   * bindings[2] and tvAppName bindings[3]. Since all three share one type, reordering compiles but
   * mixes up the views.
   */
  protected DialogMoreAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnCloseMoreApp, AppCompatTextView btnInstallNow, AppCompatTextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseMoreApp = btnCloseMoreApp;
    this.btnInstallNow = btnInstallNow;
    this.tvAppName = tvAppName;
  }

  @NonNull
  public static DialogMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoreAppBinding bind(@NonNull View view) {
    // Uses the default component. The view is expected to be the root of a dialog_more_app layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoreAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_more_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoreAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_more_app, null, false, component);
  }

  @Deprecated
  public static DialogMoreAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id to the concrete type.
    return (DialogMoreAppBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_more_app);
  }
}
