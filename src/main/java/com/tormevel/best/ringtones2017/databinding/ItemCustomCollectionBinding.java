/*
 * Binds the item_custom_collection layout to a typed object that exposes its image view and its
 * text view. Each public factory adds DataBindingUtil's default component and calls a deprecated
 * overload. Only those deprecated overloads name the layout id and call ViewDataBinding's
 * inflateInternal or bind. ItemCustomCollectionBindingImpl is the concrete subclass: it finds both
 * views by id and passes them to the protected constructor.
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
 * Typed view fields for the item_custom_collection layout. They are final and set once in the constructor.
 */
public abstract class ItemCustomCollectionBinding extends ViewDataBinding {
  /**
   * Image view taken from slot 1 of the id map in ItemCustomCollectionBindingImpl.
   */
  @NonNull
  public final AppCompatImageView imgCollection;

  /**
   * Text view taken from slot 2 of that same map.
   */
  @NonNull
  public final AppCompatTextView tvCollectionName;

  /**
   * Only subclasses call this. ItemCustomCollectionBindingImpl passes a local field count of 0
   * because the layout observes nothing.
   */
  protected ItemCustomCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imgCollection, AppCompatTextView tvCollectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCollection = imgCollection;
    this.tvCollectionName = tvCollectionName;
  }

  @NonNull
  public static ItemCustomCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomCollectionBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.item_custom_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the inflated root comes back unattached.
    return ViewDataBinding.<ItemCustomCollectionBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.item_custom_collection, null, false, component);
  }

  @Deprecated
  public static ItemCustomCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ItemCustomCollectionBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.item_custom_collection);
  }
}
