/*
 * Holds the single text view of a keyword row and the KeywordViewModel bound to it, with static
 * factories that inflate the row layout or attach to an existing view. All of them use one layout
 * id and the default binding component unless one is passed. A subclass provides setItem and the
 * code that moves model values into textKey.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel.KeywordViewModel;

public abstract class KeywordsRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textKey;

  /**
   * Set only through the subclass's setItem and returned by getItem; it is null until an item is
   * set.
   */
  @Bindable
  protected KeywordViewModel mItem;

  /**
   * The subclass finds textKey in the inflated view and passes it here.
   */
  protected KeywordsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textKey = textKey;
  }

  /**
   * An implementation must store the item and schedule a rebind, otherwise textKey keeps the old
   * value.
   */
  public abstract void setItem(@Nullable KeywordViewModel item);

  @Nullable
  public KeywordViewModel getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the row.
   */
  @NonNull
  public static KeywordsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeywordsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeywordsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used by every factory and by bind.
    return ViewDataBinding.<KeywordsRowBinding>inflateInternal(inflater, 2131624095, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KeywordsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeywordsRowBinding>inflateInternal(inflater, 2131624095, null, false, component);
  }

  /**
   * The view has to come from this layout, because the result is cast to this binding type.
   */
  public static KeywordsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeywordsRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (KeywordsRowBinding)bind(component, view, 2131624095);
  }
}
