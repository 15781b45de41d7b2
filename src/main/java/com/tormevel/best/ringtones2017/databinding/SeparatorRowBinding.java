/*
 * Binds the separator_row layout, which has no view fields, so the binding offers only inflation
 * and wrapping of its root. Public factories add DataBindingUtil's default component and pass it
 * to deprecated overloads. Only those overloads name the layout id. SeparatorRowBindingImpl is the
 * concrete subclass.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the separator_row layout. They are final and set once in the constructor.
 */
public abstract class SeparatorRowBinding extends ViewDataBinding {
  /**
   * SeparatorRowBindingImpl passes 0 local fields, since the layout observes nothing.
   */
  protected SeparatorRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeparatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeparatorRowBinding bind(@NonNull View view) {
    // Wraps an already inflated separator_row view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeparatorRowBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.separator_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeparatorRowBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.separator_row, null, false, component);
  }

  @Deprecated
  public static SeparatorRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so this cast narrows it.
    return (SeparatorRowBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.separator_row);
  }
}
