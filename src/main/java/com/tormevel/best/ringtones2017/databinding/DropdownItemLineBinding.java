/*
 * Exposes the two views of the dropdown_item_line layout as typed fields and offers static
 * factories that either inflate the layout or wrap a view already inflated from it. Each
 * non-deprecated factory fills in DataBindingUtil's default component and forwards to the
 * deprecated overload of the same shape, and only those overloads name the layout id handed to
 * ViewDataBinding. DropdownItemLineBindingImpl supplies the constructor arguments from its mapped
 * view slots.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dropdown_item_line layout. They are final and set once in the constructor.
 */
public abstract class DropdownItemLineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteSuggestion;

  @NonNull
  public final AppCompatTextView textDisplay;

  /**
   * Views arrive in the order the subclass passes them, image first and then text;
   * _localFieldCount is the number of observable slots the base class reserves, and the subclass
   * passes 0 because nothing is observed.
   */
  protected DropdownItemLineBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView deleteSuggestion, AppCompatTextView textDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteSuggestion = deleteSuggestion;
    this.textDisplay = textDisplay;
  }

  @NonNull
  public static DropdownItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DropdownItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DropdownItemLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DropdownItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its new root; when
    // attachToRoot is true, that root is also added to root.
    return ViewDataBinding.<DropdownItemLineBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dropdown_item_line, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DropdownItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the view detached, and LayoutInflater then does not resolve
    // the layout_ attributes of its root against any parent.
    return ViewDataBinding.<DropdownItemLineBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dropdown_item_line, null, false, component);
  }

  @Deprecated
  public static DropdownItemLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (DropdownItemLineBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dropdown_item_line);
  }
}
