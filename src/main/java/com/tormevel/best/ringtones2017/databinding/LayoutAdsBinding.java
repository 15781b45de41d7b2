/*
 * Holds the views of the layout_ads layout: an AdManagerAdView and three RelativeLayouts, each
 * assigned once in the constructor and never changed. The static inflate and bind overloads all
 * end in ViewDataBinding.inflateInternal or bind with R.layout.layout_ads. When no component is
 * given, they fill in DataBindingUtil's default component.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class LayoutAdsBinding extends ViewDataBinding {
  @NonNull
  public final AdManagerAdView adDetail;

  @NonNull
  public final RelativeLayout adaptiveAdViewBanner;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutGmsAds;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; LayoutAdsBindingImpl
   * passes 0.
   */
  protected LayoutAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdManagerAdView adDetail, RelativeLayout adaptiveAdViewBanner, RelativeLayout layoutAd,
      RelativeLayout layoutGmsAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adDetail = adDetail;
    this.adaptiveAdViewBanner = adaptiveAdViewBanner;
    this.layoutAd = layoutAd;
    this.layoutGmsAds = layoutGmsAds;
  }

  @NonNull
  public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdsBinding>inflateInternal(inflater, R.layout.layout_ads, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach are fixed here, so the inflated tree stays detached.
    return ViewDataBinding.<LayoutAdsBinding>inflateInternal(inflater, R.layout.layout_ads, null, false, component);
  }

  public static LayoutAdsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_ads.
    return (LayoutAdsBinding)bind(component, view, R.layout.layout_ads);
  }
}
