/*
 * A subclass constructor locates the views of R.layout.activity_iap_info and passes the component,
 * root and local field count up to ViewDataBinding. It then sets each view once into a typed final
 * field. The overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the ones that take it, which pass this layout's id to ViewDataBinding.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

/**
 * Typed handles to the views of R.layout.activity_iap_info, each final and set once by the constructor. ivClose is
 * declared as a RelativeLayout, so callers get ViewGroup methods on it, not ImageView ones.
 */
public abstract class ActivityIapInfoBinding extends ViewDataBinding {
  /**
   * A TextView rather than a Button, so only TextView and View methods are reachable through this
   * field.
   */
  @NonNull
  public final TextView btnCancelSubs;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final RelativeLayout ivClose;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutFeature;

  @NonNull
  public final AppCompatTextView tvAdFree;

  @NonNull
  public final AppCompatTextView tvExpired;

  @NonNull
  public final AppCompatTextView tvHope;

  @NonNull
  public final AppCompatTextView tvRegular;

  @NonNull
  public final AppCompatTextView tvRequestRing;

  @NonNull
  public final AppCompatTextView tvUnlock;

  @NonNull
  public final ConstraintLayout viewContainerIAP;

  @NonNull
  public final View viewHelper;

  /**
   * Arguments are stored by position, and six AppCompatTextView parameters sit side by side. A
   * swapped pair therefore compiles and binds the wrong view, so the caller's order must follow
   * this list exactly.
   */
  protected ActivityIapInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelSubs, Guideline guidelineText, AppCompatImageView ivBackground,
      RelativeLayout ivClose, ImageView ivVip, LinearLayout layoutFeature,
      AppCompatTextView tvAdFree, AppCompatTextView tvExpired, AppCompatTextView tvHope,
      AppCompatTextView tvRegular, AppCompatTextView tvRequestRing, AppCompatTextView tvUnlock,
      ConstraintLayout viewContainerIAP, View viewHelper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelSubs = btnCancelSubs;
    this.guidelineText = guidelineText;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivVip = ivVip;
    this.layoutFeature = layoutFeature;
    this.tvAdFree = tvAdFree;
    this.tvExpired = tvExpired;
    this.tvHope = tvHope;
    this.tvRegular = tvRegular;
    this.tvRequestRing = tvRequestRing;
    this.tvUnlock = tvUnlock;
    this.viewContainerIAP = viewContainerIAP;
    this.viewHelper = viewHelper;
  }

  /**
   * The view must be the root of an inflated activity_iap_info; forwards with the default
   * component.
   */
  public static ActivityIapInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from R.layout.activity_iap_info, passing the given component instead of the
   * default.
   */
  @Deprecated
  public static ActivityIapInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the base class builds, so the cast holds only while it
    // stays R.layout.activity_iap_info.
    return (ActivityIapInfoBinding)bind(component, view, R.layout.activity_iap_info);
  }

  @Deprecated
  @NonNull
  public static ActivityIapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityIapInfoBinding>inflateInternal(inflater, R.layout.activity_iap_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is detached and its root's layout attributes are
   * not applied until it is added to a container.
   */
  @NonNull
  public static ActivityIapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIapInfoBinding>inflateInternal(inflater, R.layout.activity_iap_info, null, false, component);
  }
}
