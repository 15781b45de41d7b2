/*
 * Declares the typed handle for the welcome-back layout: a continue button, a ConstraintLayout and
 * a FrameLayout, with no bindable variables, so callers get views only. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_welcom_back. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the fragment_welcom_back layout. They are final and set once in the constructor.
 */
public abstract class FragmentWelcomBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final ConstraintLayout layoutNativeAds;

  @NonNull
  public final FrameLayout nativeSplash;

  /**
   * Takes the three views in the subclass's slot order. The subclass passes 0 for
   * _localFieldCount, since nothing is observed.
   */
  protected FragmentWelcomBackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnContinue, ConstraintLayout layoutNativeAds, FrameLayout nativeSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.layoutNativeAds = layoutNativeAds;
    this.nativeSplash = nativeSplash;
  }

  @NonNull
  public static FragmentWelcomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomBackBinding bind(@NonNull View view) {
    // view must be the root of a fragment_welcom_back tree. The library result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The shorter overloads route here, or to the two-argument form, with
    // the default component.
    return ViewDataBinding.<FragmentWelcomBackBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_welcom_back, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomBackBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_welcom_back, null, false, component);
  }

  @Deprecated
  public static FragmentWelcomBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWelcomBackBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.fragment_welcom_back);
  }
}
