/*
 * Gives typed access to the nine views of the dialog_exit_app layout and holds one bindable
 * variable, a DialogExitAppViewModel. Callers inflate or bind through the static overloads. These
 * forward, with DataBindingUtil's default component and this layout's id, to the overloads that
 * take a component. Callers then hand the model in through setVm. The subclass implements setVm by
 * storing the model in mVm, marking it dirty and requesting a rebind, so getVm returns whatever
 * setVm last stored.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel;

/**
 * Typed view fields for the dialog_exit_app layout. They are final and set once in the constructor.
 */
public abstract class DialogExitAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final ConstraintLayout layoutNativeAds;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final FrameLayout nativeExit;

  /**
   * Nothing here attaches an adapter, so the caller must set one before the list can show items.
   */
  @NonNull
  public final RecyclerView recycleMoreApp;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected DialogExitAppViewModel mVm;

  protected DialogExitAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes, ConstraintLayout containerRoot, ConstraintLayout layoutNativeAds, View line1, View line2, FrameLayout nativeExit, RecyclerView recycleMoreApp, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.containerRoot = containerRoot;
    this.layoutNativeAds = layoutNativeAds;
    this.line1 = line1;
    this.line2 = line2;
    this.nativeExit = nativeExit;
    this.recycleMoreApp = recycleMoreApp;
    this.title = title;
  }

  /**
   * The subclass implements this and also accepts the model through setVariable under variable id
   * 8.
   */
  public abstract void setVm(@Nullable DialogExitAppViewModel Vm);

  @Nullable
  public DialogExitAppViewModel getVm() {
    // Returns null before any setVm call, and after setVm(null).
    return mVm;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_exit_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_exit_app, null, false, component);
  }

  @Deprecated
  public static DialogExitAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogExitAppBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_exit_app);
  }
}
