/*
 * Gives the activity_faq layout typed fields for its loading bar, included ads layout, back button
 * and WebView, plus the vm variable. The constructor stores the views the subclass passes in.
 * getVm returns the stored field, while setVm is left to the subclass. In ActivityFaqBindingImpl,
 * setVm stores mVm, marks it dirty and requests a rebind. The inflate and bind overloads work like
 * those of ActivityDetailBinding, with the activity_faq layout id.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormevel.best.ringtones2017.ui.faq.FAQViewModel;

/**
 * Typed view fields for the activity_faq layout. They are final and set once in the constructor.
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar icLoading;

  /**
   * A nested binding rather than a View. ActivityFaqBindingImpl forwards invalidation,
   * pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutAdsBinding layoutAds;

  @NonNull
  public final AppCompatImageView navBackBtn;

  @NonNull
  public final WebView webView;

  @Bindable
  protected FAQViewModel mVm;

  /**
   * The views arrive already found by the subclass from its mapped bindings array, so each must
   * match its layout id.
   */
  protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar icLoading, LayoutAdsBinding layoutAds, AppCompatImageView navBackBtn, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLoading = icLoading;
    this.layoutAds = layoutAds;
    this.navBackBtn = navBackBtn;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable FAQViewModel Vm);

  @Nullable
  public FAQViewModel getVm() {
    // Returns null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules, and component becomes the binding's
    // DataBindingComponent.
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.activity_faq, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.activity_faq, null, false, component);
  }

  @Deprecated
  public static ActivityFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_faq layout.
    return (ActivityFaqBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.activity_faq);
  }
}
