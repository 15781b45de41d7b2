/*
 * Declares the typed handle for one collection item layout: seven views and one bindable slot
 * holding an ObjectCollection.Collection. The subclass implements setCollectionItem, and the
 * getter returns the stored value. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_collection. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormevel.best.ringtones2017.data.model.ObjectCollection;

/**
 * Typed view fields for the item_collection layout. They are final and set once in the constructor.
 */
public abstract class ItemCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconMoreApp;

  @NonNull
  public final AppCompatImageView imgCollection;

  @NonNull
  public final AppCompatTextView tvCollectionLocalTop;

  @NonNull
  public final AppCompatTextView tvCollectionName;

  @NonNull
  public final AppCompatTextView tvCollectionPremium;

  @NonNull
  public final AppCompatTextView tvDiscoverApps;

  /**
   * Null until setCollectionItem runs. The subclass stores and flags the value, but its
   * executeBindings only clears flags, so setting it alone changes no view.
   */
  @Bindable
  protected ObjectCollection.Collection mCollectionItem;

  /**
   * The subclass passes 0 for _localFieldCount and the seven views in its slot order.
   */
  protected ItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatImageView iconMoreApp, AppCompatImageView imgCollection, AppCompatTextView tvCollectionLocalTop, AppCompatTextView tvCollectionName, AppCompatTextView tvCollectionPremium, AppCompatTextView tvDiscoverApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconMoreApp = iconMoreApp;
    this.imgCollection = imgCollection;
    this.tvCollectionLocalTop = tvCollectionLocalTop;
    this.tvCollectionName = tvCollectionName;
    this.tvCollectionPremium = tvCollectionPremium;
    this.tvDiscoverApps = tvDiscoverApps;
  }

  /**
   * null is accepted. The value becomes readable through getCollectionItem and is announced to
   * property listeners under id 4.
   */
  public abstract void setCollectionItem(@Nullable ObjectCollection.Collection CollectionItem);

  @Nullable
  public ObjectCollection.Collection getCollectionItem() {
    // Returns the last item passed to setCollectionItem, or null before the first call.
    return mCollectionItem;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View view) {
    // view must be the root of an item_collection tree. The library result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The shorter overloads route here, or to the two-argument form, with
    // the default component.
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.item_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.item_collection, null, false, component);
  }

  @Deprecated
  public static ItemCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectionBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.item_collection);
  }
}
