/*
 * Gives typed access to the btnYes text view of the dialog_warn_download_limited layout and offers
 * static factories that inflate or bind it. The three factories without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which pass
 * this layout's resource id to ViewDataBinding.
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
 * Typed view fields for the dialog_warn_download_limited layout. They are final and set once in the constructor.
 */
public abstract class DialogWarnDownloadLimitedBinding extends ViewDataBinding {
  /**
   * The only view this class exposes by field; other views of the layout are reached through
   * getRoot().
   */
  @NonNull
  public final AppCompatTextView btnYes;

  /**
   * _localFieldCount goes straight to ViewDataBinding; this class adds no observed fields of its
   * own.
   */
  protected DialogWarnDownloadLimitedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogWarnDownloadLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWarnDownloadLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWarnDownloadLimitedBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWarnDownloadLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWarnDownloadLimitedBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_warn_download_limited, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWarnDownloadLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<DialogWarnDownloadLimitedBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_warn_download_limited, null, false, component);
  }

  @Deprecated
  public static DialogWarnDownloadLimitedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding match the view to this layout before the result is cast
    // to this class.
    return (DialogWarnDownloadLimitedBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_warn_download_limited);
  }
}
