/*
 * Exposes the ad_row_item layout through a single adPlaceholder frame. AdRowItemBindingImpl maps
 * two slots, the LinearLayout root in slot 0 and adPlaceholder in slot 1, and passes slot 1 to the
 * protected constructor. Every public factory supplies DataBindingUtil's default component to a
 * deprecated overload that works with the ad_row_item layout id.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the ad_row_item layout. They are final and set once in the constructor.
 */
public abstract class AdRowItemBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout to match the cast on slot 1 in AdRowItemBindingImpl; changing this view's
   * type in the layout needs both sides changed together.
   */
  @NonNull
  public final FrameLayout adPlaceholder;

  protected AdRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adPlaceholder = adPlaceholder;
  }

  @NonNull
  public static AdRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdRowItemBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.ad_row_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdRowItemBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.ad_row_item, null, false, component);
  }

  @Deprecated
  public static AdRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated ad_row_item.
    return (AdRowItemBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.ad_row_item);
  }
}
