/*
 * Declares typed handles for the views of the activity_iap_lifetime layout, plus the static entry
 * points that inflate or bind that layout. Each public field is final and is assigned once in the
 * protected constructor, which ActivityIapLifetimeBindingImpl calls after looking up each view.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_iap_lifetime, and every bind overload ends in the library's bind helper with
 * the same layout id. Callers therefore obtain an instance through these static methods rather
 * than through the constructor.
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

public abstract class ActivityIapLifetimeBinding extends ViewDataBinding {
  /**
   * Each field's declared type must match the cast in ActivityIapLifetimeBindingImpl and the class
   * the layout gives that view. A type narrower than the layout's view makes the cast fail when
   * the binding is built.
   */
  @NonNull
  public final LinearLayout btnFreeTrial;

  @NonNull
  public final LinearLayout btnGoVip;

  /**
   * guideline1 and guideline3 are typed as plain View, while guideline2 is a Guideline, so only
   * guideline2 offers Guideline methods without a further cast.
   */
  @NonNull
  public final View guideline1;

  @NonNull
  public final Guideline guideline2;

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
  public final AppCompatImageView imgCheckYearly;

  @NonNull
  public final AppCompatImageView imgPro;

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

  /**
   * line and line3 are plain View, while line1 and line2 are ImageView, so only the latter two
   * take image calls directly.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout packLifetime;

  @NonNull
  public final AppCompatTextView tvAdFree;

  @NonNull
  public final AppCompatTextView tvAppNamePro;

  @NonNull
  public final AppCompatTextView tvAutoRenew;

  @NonNull
  public final AppCompatTextView tvAutoRenew2;

  /**
   * tvBestValue and several other text fields are plain TextView rather than AppCompatTextView.
   * All of them accept setText, but AppCompatTextView-only methods need the narrower type.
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
  public final TextView tvExtraSessionActive;

  @NonNull
  public final TextView tvExtraSessionNormal;

  @NonNull
  public final AppCompatTextView tvGoVip;

  @NonNull
  public final TextView tvLimitedVersion;

  @NonNull
  public final AppCompatTextView tvMess1;

  @NonNull
  public final AppCompatTextView tvMess2;

  @NonNull
  public final TextView tvMess3;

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
  public final AppCompatTextView tvUnlock;

  @NonNull
  public final AppCompatTextView tvYearSave;

  @NonNull
  public final AppCompatTextView txtLifetime;

  @NonNull
  public final AppCompatTextView txtPriceLifetime;

  @NonNull
  public final AppCompatTextView txtPriceMonth;

  @NonNull
  public final AppCompatTextView txtPriceYearly;

  @NonNull
  public final AppCompatTextView txtSubPriceLifetime;

  @NonNull
  public final AppCompatTextView txtSubPriceMonth;

  @NonNull
  public final AppCompatTextView txtSubPriceYearly;

  @NonNull
  public final AppCompatTextView txtSubTypeMonth;

  @NonNull
  public final AppCompatTextView txtSubYearly;

  /**
   * The four ConstraintLayout fields from here on, like packLifetime above, are containers taken
   * from single slots. Code that hides or shows one of them affects every child view inside it as
   * well.
   */
  @NonNull
  public final ConstraintLayout viewContainerFreeTrial;

  @NonNull
  public final ConstraintLayout viewContainerIAP;

  @NonNull
  public final ConstraintLayout viewGroupPackMonth;

  @NonNull
  public final ConstraintLayout viewGroupPackYear;

  @NonNull
  public final View viewHelper;

  @NonNull
  public final View viewHelper2;

  @NonNull
  public final ConstraintLayout viewSaleOffPrice;

  /**
   * Parameter order is the contract with the subclass's super call. Many neighbours share a type;
   * for example tvTitle1, tvTitle2 and tvTitle3 are all TextView. Swapping two of them still
   * compiles but stores views under the wrong names. _localFieldCount sets how many observed
   * fields the library tracks, and the subclass passes 0.
   */
  protected ActivityIapLifetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFreeTrial, LinearLayout btnGoVip, View guideline1, Guideline guideline2,
      View guideline3, ImageView icon1, ImageView icon2, ImageView icon3,
      AppCompatImageView imgCheckLifetime, AppCompatImageView imgCheckMonth,
      AppCompatImageView imgCheckYearly, AppCompatImageView imgPro, AppCompatImageView imgVipPro,
      AppCompatImageView ivBackground, AppCompatImageView ivClose, LinearLayout layout3,
      LinearLayout layoutFeature, View line, ImageView line1, ImageView line2, View line3,
      ConstraintLayout packLifetime, AppCompatTextView tvAdFree, AppCompatTextView tvAppNamePro,
      AppCompatTextView tvAutoRenew, AppCompatTextView tvAutoRenew2, TextView tvBestValue,
      TextView tvBestValueNormal, TextView tvDesTitle1, TextView tvDesTitle2, TextView tvDesTitle3,
      TextView tvExtraSessionActive, TextView tvExtraSessionNormal, AppCompatTextView tvGoVip,
      TextView tvLimitedVersion, AppCompatTextView tvMess1, AppCompatTextView tvMess2,
      TextView tvMess3, AppCompatTextView tvRegular, AppCompatTextView tvRequestRing,
      AppCompatTextView tvSaleOffPrice, AppCompatTextView tvSaleRate, AppCompatTextView tvTermOfUse,
      AppCompatTextView tvTermOfUse2, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3,
      AppCompatTextView tvUnlock, AppCompatTextView tvYearSave, AppCompatTextView txtLifetime,
      AppCompatTextView txtPriceLifetime, AppCompatTextView txtPriceMonth,
      AppCompatTextView txtPriceYearly, AppCompatTextView txtSubPriceLifetime,
      AppCompatTextView txtSubPriceMonth, AppCompatTextView txtSubPriceYearly,
      AppCompatTextView txtSubTypeMonth, AppCompatTextView txtSubYearly,
      ConstraintLayout viewContainerFreeTrial, ConstraintLayout viewContainerIAP,
      ConstraintLayout viewGroupPackMonth, ConstraintLayout viewGroupPackYear, View viewHelper,
      View viewHelper2, ConstraintLayout viewSaleOffPrice) {
    // The library constructor must run first; it records the component and root before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored exactly as received, with no null check. A field is therefore only
    // as reliable as the view the subclass found for it.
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
    this.imgCheckYearly = imgCheckYearly;
    this.imgPro = imgPro;
    this.imgVipPro = imgVipPro;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.layout3 = layout3;
    this.layoutFeature = layoutFeature;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.packLifetime = packLifetime;
    this.tvAdFree = tvAdFree;
    this.tvAppNamePro = tvAppNamePro;
    this.tvAutoRenew = tvAutoRenew;
    this.tvAutoRenew2 = tvAutoRenew2;
    this.tvBestValue = tvBestValue;
    this.tvBestValueNormal = tvBestValueNormal;
    this.tvDesTitle1 = tvDesTitle1;
    this.tvDesTitle2 = tvDesTitle2;
    this.tvDesTitle3 = tvDesTitle3;
    this.tvExtraSessionActive = tvExtraSessionActive;
    this.tvExtraSessionNormal = tvExtraSessionNormal;
    this.tvGoVip = tvGoVip;
    this.tvLimitedVersion = tvLimitedVersion;
    this.tvMess1 = tvMess1;
    this.tvMess2 = tvMess2;
    this.tvMess3 = tvMess3;
    this.tvRegular = tvRegular;
    this.tvRequestRing = tvRequestRing;
    this.tvSaleOffPrice = tvSaleOffPrice;
    this.tvSaleRate = tvSaleRate;
    this.tvTermOfUse = tvTermOfUse;
    this.tvTermOfUse2 = tvTermOfUse2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvUnlock = tvUnlock;
    this.tvYearSave = tvYearSave;
    this.txtLifetime = txtLifetime;
    this.txtPriceLifetime = txtPriceLifetime;
    this.txtPriceMonth = txtPriceMonth;
    this.txtPriceYearly = txtPriceYearly;
    this.txtSubPriceLifetime = txtSubPriceLifetime;
    this.txtSubPriceMonth = txtSubPriceMonth;
    this.txtSubPriceYearly = txtSubPriceYearly;
    this.txtSubTypeMonth = txtSubTypeMonth;
    this.txtSubYearly = txtSubYearly;
    this.viewContainerFreeTrial = viewContainerFreeTrial;
    this.viewContainerIAP = viewContainerIAP;
    this.viewGroupPackMonth = viewGroupPackMonth;
    this.viewGroupPackYear = viewGroupPackYear;
    this.viewHelper = viewHelper;
    this.viewHelper2 = viewHelper2;
    this.viewSaleOffPrice = viewSaleOffPrice;
  }

  /**
   * Uses the default component and inflates with no parent, so the root element gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityIapLifetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies layout params for the new root element, and attachToRoot decides
   * whether the new tree is added to it. The default component is filled in.
   */
  @NonNull
  public static ActivityIapLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below, so a change of layout resource needs
   * only these two calls updated. The component is passed to the library untyped.
   */
  @NonNull
  @Deprecated
  public static ActivityIapLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIapLifetimeBinding>inflateInternal(inflater, R.layout.activity_iap_lifetime, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityIapLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIapLifetimeBinding>inflateInternal(inflater, R.layout.activity_iap_lifetime, null, false, component);
  }

  /**
   * For a view tree that is already inflated; passes the default component to the overload below.
   */
  public static ActivityIapLifetimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated activity_iap_lifetime tree. The library picks
   * the binding from the layout id passed here.
   */
  @Deprecated
  public static ActivityIapLifetimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIapLifetimeBinding)bind(component, view, R.layout.activity_iap_lifetime);
  }
}
