/*
 * Holds typed references to the views of the activity_ab_iap_lifetime layout, plus static ways to
 * bind or inflate that layout. The class is abstract. A concrete subclass, which the mapper builds
 * once a root tag check passes, fills every field through the protected constructor. Each bind and
 * inflate overload passes R.layout.activity_ab_iap_lifetime to the ViewDataBinding helpers and
 * uses DataBindingUtil.getDefaultComponent() when no component is given. The result is then cast
 * to this type. Every field is final and marked @NonNull, so a reference stays fixed for the life
 * of the binding.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ActivityAbIapLifetimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFreeTrial;

  @NonNull
  public final LinearLayout btnGoVip;

  /**
   * Declared as a plain View, unlike guideline2, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Also a plain View, so code that needs Guideline-specific calls must cast it.
   */
  @NonNull
  public final View guideline3;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final AppCompatImageView imgCheckLifetime;

  @NonNull
  public final AppCompatImageView imgCheckMonth;

  @NonNull
  public final AppCompatImageView imgGift;

  @NonNull
  public final AppCompatImageView imgVipPro;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutFeature;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ConstraintLayout packLifetime;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView tvAdFree;

  @NonNull
  public final AppCompatTextView tvAutoRenew;

  @NonNull
  public final AppCompatTextView tvAutoRenew2;

  /**
   * tvBestValue and the other plain TextView fields expose only the TextView API, while their
   * neighbours are AppCompatTextView.
   */
  @NonNull
  public final TextView tvBestValue;

  @NonNull
  public final TextView tvBestValueNormal;

  @NonNull
  public final TextView tvDesTitle1;

  @NonNull
  public final TextView tvDesTitle2;

  @NonNull
  public final TextView tvDesTitle3;

  @NonNull
  public final AppCompatTextView tvGoVip;

  @NonNull
  public final AppCompatTextView tvMess1;

  @NonNull
  public final AppCompatTextView tvMess2;

  @NonNull
  public final TextView tvMess3;

  @NonNull
  public final AppCompatTextView tvMsg2;

  @NonNull
  public final AppCompatTextView tvRegular;

  @NonNull
  public final AppCompatTextView tvRequestRing;

  @NonNull
  public final AppCompatTextView tvSaleOffPrice;

  @NonNull
  public final AppCompatTextView tvSaleRate;

  @NonNull
  public final AppCompatTextView tvTermOfUse;

  @NonNull
  public final AppCompatTextView tvTermOfUse2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTryThreeDaysFree;

  @NonNull
  public final AppCompatTextView tvUnlock;

  @NonNull
  public final AppCompatTextView txtLifetime;

  @NonNull
  public final AppCompatTextView txtPriceLifetime;

  @NonNull
  public final AppCompatTextView txtPriceMonth;

  @NonNull
  public final AppCompatTextView txtSubPriceLifetime;

  @NonNull
  public final AppCompatTextView txtSubPriceMonth;

  @NonNull
  public final AppCompatTextView txtSubTypeMonth;

  @NonNull
  public final ConstraintLayout viewContainerFreeTrial;

  @NonNull
  public final ConstraintLayout viewContainerIAP;

  @NonNull
  public final ConstraintLayout viewGroupPackMonth;

  @NonNull
  public final View viewHelper;

  @NonNull
  public final View viewHelper2;

  @NonNull
  public final ConstraintLayout viewSaleOffPrice;

  /**
   * The long parameter list runs in field order. A subclass must pass every view in exactly this
   * order, or references will land in the wrong fields. _localFieldCount is passed through
   * unchanged to ViewDataBinding.
   */
  protected ActivityAbIapLifetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFreeTrial, LinearLayout btnGoVip, View guideline1, Guideline guideline2,
      View guideline3, ImageView icon1, ImageView icon2, ImageView icon3,
      AppCompatImageView imgCheckLifetime, AppCompatImageView imgCheckMonth,
      AppCompatImageView imgGift, AppCompatImageView imgVipPro, AppCompatImageView ivBackground,
      AppCompatImageView ivClose, LinearLayout layout3, LinearLayout layoutFeature, View line,
      ImageView line1, ImageView line2, ConstraintLayout packLifetime, AppCompatTextView textView1,
      AppCompatTextView tvAdFree, AppCompatTextView tvAutoRenew, AppCompatTextView tvAutoRenew2,
      TextView tvBestValue, TextView tvBestValueNormal, TextView tvDesTitle1, TextView tvDesTitle2,
      TextView tvDesTitle3, AppCompatTextView tvGoVip, AppCompatTextView tvMess1,
      AppCompatTextView tvMess2, TextView tvMess3, AppCompatTextView tvMsg2,
      AppCompatTextView tvRegular, AppCompatTextView tvRequestRing, AppCompatTextView tvSaleOffPrice,
      AppCompatTextView tvSaleRate, AppCompatTextView tvTermOfUse, AppCompatTextView tvTermOfUse2,
      TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTryThreeDaysFree,
      AppCompatTextView tvUnlock, AppCompatTextView txtLifetime, AppCompatTextView txtPriceLifetime,
      AppCompatTextView txtPriceMonth, AppCompatTextView txtSubPriceLifetime,
      AppCompatTextView txtSubPriceMonth, AppCompatTextView txtSubTypeMonth,
      ConstraintLayout viewContainerFreeTrial, ConstraintLayout viewContainerIAP,
      ConstraintLayout viewGroupPackMonth, View viewHelper, View viewHelper2,
      ConstraintLayout viewSaleOffPrice) {
    // Java requires the super call to come first. The field assignments follow, and each field is
    // written only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFreeTrial = btnFreeTrial;
    this.btnGoVip = btnGoVip;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.imgCheckLifetime = imgCheckLifetime;
    this.imgCheckMonth = imgCheckMonth;
    this.imgGift = imgGift;
    this.imgVipPro = imgVipPro;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.layout3 = layout3;
    this.layoutFeature = layoutFeature;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.packLifetime = packLifetime;
    this.textView1 = textView1;
    this.tvAdFree = tvAdFree;
    this.tvAutoRenew = tvAutoRenew;
    this.tvAutoRenew2 = tvAutoRenew2;
    this.tvBestValue = tvBestValue;
    this.tvBestValueNormal = tvBestValueNormal;
    this.tvDesTitle1 = tvDesTitle1;
    this.tvDesTitle2 = tvDesTitle2;
    this.tvDesTitle3 = tvDesTitle3;
    this.tvGoVip = tvGoVip;
    this.tvMess1 = tvMess1;
    this.tvMess2 = tvMess2;
    this.tvMess3 = tvMess3;
    this.tvMsg2 = tvMsg2;
    this.tvRegular = tvRegular;
    this.tvRequestRing = tvRequestRing;
    this.tvSaleOffPrice = tvSaleOffPrice;
    this.tvSaleRate = tvSaleRate;
    this.tvTermOfUse = tvTermOfUse;
    this.tvTermOfUse2 = tvTermOfUse2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTryThreeDaysFree = tvTryThreeDaysFree;
    this.tvUnlock = tvUnlock;
    this.txtLifetime = txtLifetime;
    this.txtPriceLifetime = txtPriceLifetime;
    this.txtPriceMonth = txtPriceMonth;
    this.txtSubPriceLifetime = txtSubPriceLifetime;
    this.txtSubPriceMonth = txtSubPriceMonth;
    this.txtSubTypeMonth = txtSubTypeMonth;
    this.viewContainerFreeTrial = viewContainerFreeTrial;
    this.viewContainerIAP = viewContainerIAP;
    this.viewGroupPackMonth = viewGroupPackMonth;
    this.viewHelper = viewHelper;
    this.viewHelper2 = viewHelper2;
    this.viewSaleOffPrice = viewSaleOffPrice;
  }

  /**
   * The view must be the root of this layout and carry the "layout/activity_ab_iap_lifetime_0"
   * tag. In that case the mapper builds ActivityAbIapLifetimeBindingImpl; a null tag or any other
   * tag throws from the mapper.
   */
  public static ActivityAbIapLifetimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAbIapLifetimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the mapper returning a subclass of this type for this layout id. A null
    // result passes through the cast as null.
    return (ActivityAbIapLifetimeBinding)bind(component, view, R.layout.activity_ab_iap_lifetime);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityAbIapLifetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules. With a non-null root and attachToRoot
   * false, the root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityAbIapLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAbIapLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds its root. As in bind, the returned object is
    // cast to this type.
    return (ActivityAbIapLifetimeBinding)inflateInternal(inflater, R.layout.activity_ab_iap_lifetime, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAbIapLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the single-argument inflate, except that the caller supplies the component. The root
    // is always null and attachToRoot always false here.
    return (ActivityAbIapLifetimeBinding)inflateInternal(inflater, R.layout.activity_ab_iap_lifetime, null, false, component);
  }
}
