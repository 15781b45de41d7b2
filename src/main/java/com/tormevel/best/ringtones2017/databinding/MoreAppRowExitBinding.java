/*
 * Holds the views of the more_app_row_exit layout, namely an icon image, the root ConstraintLayout
 * and a title text, plus one bindable MoreAppViewModel in mVm. The implementing class supplies
 * setVm. getVm reads the field back and yields null before any value is set. The static inflate
 * and bind overloads pass R.layout.more_app_row_exit to ViewDataBinding, filling in
 * DataBindingUtil's default component when none is given.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

import viewmodel.MoreAppViewModel;

public abstract class MoreAppRowExitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconMoreApp;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView titleMoreApp;

  @Bindable
  protected MoreAppViewModel mVm;

  /**
   * The views are assigned once here and never replaced, while mVm can change later.
   */
  protected MoreAppRowExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconMoreApp, ConstraintLayout layoutRoot,
      AppCompatTextView titleMoreApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconMoreApp = iconMoreApp;
    this.layoutRoot = layoutRoot;
    this.titleMoreApp = titleMoreApp;
  }

  /**
   * Accepts null, which clears the view model held in mVm.
   */
  public abstract void setVm(@Nullable MoreAppViewModel vm);

  @Nullable
  public MoreAppViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MoreAppRowExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters, which suits list rows that their container adds later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreAppRowExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreAppRowExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the parent-less variant below, each with
    // R.layout.more_app_row_exit.
    return ViewDataBinding.<MoreAppRowExitBinding>inflateInternal(inflater, R.layout.more_app_row_exit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MoreAppRowExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach are fixed here.
    return ViewDataBinding.<MoreAppRowExitBinding>inflateInternal(inflater, R.layout.more_app_row_exit, null, false, component);
  }

  public static MoreAppRowExitBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreAppRowExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from more_app_row_exit.
    return (MoreAppRowExitBinding)bind(component, view, R.layout.more_app_row_exit);
  }
}
