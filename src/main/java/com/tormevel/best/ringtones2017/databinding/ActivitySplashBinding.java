/*
 * Exposes the activity_splash layout as one object holding btnContinue, progressBar and
 * tvLoadingAd. ActivitySplashBindingImpl finds these views by id, casts them out of slots 1 to 3
 * and hands them to the protected constructor, which stores them. The public factories add
 * DataBindingUtil's default component and defer to deprecated overloads that pass the
 * activity_splash layout id to ViewDataBinding.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the activity_splash layout. They are final and set once in the constructor.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvLoadingAd;

  /**
   * Argument order must match the slots in ActivitySplashBindingImpl: bindings[1] to btnContinue,
   * [2] to progressBar, [3] to tvLoadingAd; swapping the two AppCompatTextView arguments would
   * still compile and silently mix up the views.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnContinue, ProgressBar progressBar, AppCompatTextView tvLoadingAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
    this.tvLoadingAd = tvLoadingAd;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.activity_splash, null, false, component);
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the bound result, so view should be the root of an inflated activity_splash.
    return (ActivitySplashBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.activity_splash);
  }
}
