/*
 * Gives callers typed references to the views of R.layout.activity_iap_freetrial, so they reach
 * each view as a field instead of looking it up by id. A subclass constructor receives every view
 * already located and cast. It passes the binding component, root and local field count to
 * ViewDataBinding, then stores the views in final fields that nothing here changes afterward. The
 * static bind and inflate methods are the entry points. The overloads without a component argument
 * fetch DataBindingUtil's default component and forward to the overloads that take one. Those pass
 * this layout's resource id to ViewDataBinding and cast the result to this type.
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

/**
 * Abstract, so instances come only from a subclass whose constructor supplies every view; callers
 * obtain one through bind or inflate rather than by construction.
 */
public abstract class ActivityIapFreetrialBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout, so only LinearLayout and View methods are reachable through this
   * field; the same holds for btnGoVip.
   */
  @NonNull
  public final LinearLayout btnFreeTrial;

  @NonNull
  public final LinearLayout btnGoVip;

  /**
   * Typed as a plain View although guideline2 is a Guideline, so Guideline methods such as
   * setGuidelinePercent are not available on guideline1 or guideline3 without a cast.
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
  public final AppCompatImageView imgCheckMonth;

  @NonNull
  public final AppCompatImageView imgCheckThreeDayFreeTrial;

  @NonNull
  public final AppCompatImageView imgCheckYearly;

  @NonNull
  public final AppCompatImageView imgPro;

  @NonNull
  public final AppCompatImageView imgVipPro;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * Here ivClose is an AppCompatImageView, unlike the RelativeLayout of the same name in
   * ActivityIapInfoBinding, so code shared between the two screens cannot treat the two fields
   * alike.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutFeature;

  /**
   * Typed as a plain View, while line1 and line2 are ImageViews.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final AppCompatTextView tvAdFree;

  @NonNull
  public final AppCompatTextView tvAppNamePro;

  @NonNull
  public final AppCompatTextView tvAutoRenew;

  @NonNull
  public final AppCompatTextView tvAutoRenew2;

  @NonNull
  public final TextView tvBestValueActive;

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
  public final AppCompatTextView txtPriceMonth;

  @NonNull
  public final AppCompatTextView txtPriceThreeDayFreeTrial;

  @NonNull
  public final AppCompatTextView txtPriceYearly;

  @NonNull
  public final AppCompatTextView txtSubPriceMonth;

  @NonNull
  public final AppCompatTextView txtSubPriceThreeDayFreeTrial;

  @NonNull
  public final AppCompatTextView txtSubPriceYearly;

  @NonNull
  public final AppCompatTextView txtSubThreeDayFreeTrial;

  @NonNull
  public final AppCompatTextView txtSubTypeMonth;

  @NonNull
  public final AppCompatTextView txtSubYearly;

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

  @NonNull
  public final ConstraintLayout viewThreeDayFreeTrial;

  /**
   * Arguments are matched to fields purely by position, and many share a type. A swapped pair of
   * AppCompatTextView arguments therefore still compiles and silently binds the wrong view, so the
   * caller's argument order must track this parameter list exactly. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected ActivityIapFreetrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFreeTrial, LinearLayout btnGoVip, View guideline1, Guideline guideline2,
      View guideline3, ImageView icon1, ImageView icon2, ImageView icon3,
      AppCompatImageView imgCheckMonth, AppCompatImageView imgCheckThreeDayFreeTrial,
      AppCompatImageView imgCheckYearly, AppCompatImageView imgPro, AppCompatImageView imgVipPro,
      AppCompatImageView ivBackground, AppCompatImageView ivClose, LinearLayout layout3,
      LinearLayout layoutFeature, View line, ImageView line1, ImageView line2,
      AppCompatTextView tvAdFree, AppCompatTextView tvAppNamePro, AppCompatTextView tvAutoRenew,
      AppCompatTextView tvAutoRenew2, TextView tvBestValueActive, TextView tvBestValueNormal,
      TextView tvDesTitle1, TextView tvDesTitle2, TextView tvDesTitle3, AppCompatTextView tvGoVip,
      TextView tvLimitedVersion, AppCompatTextView tvMess1, AppCompatTextView tvMess2,
      TextView tvMess3, AppCompatTextView tvRegular, AppCompatTextView tvRequestRing,
      AppCompatTextView tvSaleOffPrice, AppCompatTextView tvSaleRate, AppCompatTextView tvTermOfUse,
      AppCompatTextView tvTermOfUse2, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3,
      AppCompatTextView tvUnlock, AppCompatTextView tvYearSave, AppCompatTextView txtPriceMonth,
      AppCompatTextView txtPriceThreeDayFreeTrial, AppCompatTextView txtPriceYearly,
      AppCompatTextView txtSubPriceMonth, AppCompatTextView txtSubPriceThreeDayFreeTrial,
      AppCompatTextView txtSubPriceYearly, AppCompatTextView txtSubThreeDayFreeTrial,
      AppCompatTextView txtSubTypeMonth, AppCompatTextView txtSubYearly,
      ConstraintLayout viewContainerFreeTrial, ConstraintLayout viewContainerIAP,
      ConstraintLayout viewGroupPackMonth, ConstraintLayout viewGroupPackYear, View viewHelper,
      View viewHelper2, ConstraintLayout viewSaleOffPrice,
      ConstraintLayout viewThreeDayFreeTrial) {
    // The base constructor has to run first, as Java requires; it records the component and root
    // before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFreeTrial = btnFreeTrial;
    this.btnGoVip = btnGoVip;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.imgCheckMonth = imgCheckMonth;
    this.imgCheckThreeDayFreeTrial = imgCheckThreeDayFreeTrial;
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
    this.tvAdFree = tvAdFree;
    this.tvAppNamePro = tvAppNamePro;
    this.tvAutoRenew = tvAutoRenew;
    this.tvAutoRenew2 = tvAutoRenew2;
    this.tvBestValueActive = tvBestValueActive;
    this.tvBestValueNormal = tvBestValueNormal;
    this.tvDesTitle1 = tvDesTitle1;
    this.tvDesTitle2 = tvDesTitle2;
    this.tvDesTitle3 = tvDesTitle3;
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
    this.txtPriceMonth = txtPriceMonth;
    this.txtPriceThreeDayFreeTrial = txtPriceThreeDayFreeTrial;
    this.txtPriceYearly = txtPriceYearly;
    this.txtSubPriceMonth = txtSubPriceMonth;
    this.txtSubPriceThreeDayFreeTrial = txtSubPriceThreeDayFreeTrial;
    this.txtSubPriceYearly = txtSubPriceYearly;
    this.txtSubThreeDayFreeTrial = txtSubThreeDayFreeTrial;
    this.txtSubTypeMonth = txtSubTypeMonth;
    this.txtSubYearly = txtSubYearly;
    this.viewContainerFreeTrial = viewContainerFreeTrial;
    this.viewContainerIAP = viewContainerIAP;
    this.viewGroupPackMonth = viewGroupPackMonth;
    this.viewGroupPackYear = viewGroupPackYear;
    this.viewHelper = viewHelper;
    this.viewHelper2 = viewHelper2;
    this.viewSaleOffPrice = viewSaleOffPrice;
    this.viewThreeDayFreeTrial = viewThreeDayFreeTrial;
  }

  /**
   * The view must be the root of an inflated activity_iap_freetrial; the default component is
   * fetched on each call and passed to the two-argument bind.
   */
  public static ActivityIapFreetrialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as LayoutInflater does. Forwards with the default component.
   */
  @NonNull
  public static ActivityIapFreetrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from R.layout.activity_iap_freetrial, handing the given component to the binding
   * instead of the default one.
   */
  @Deprecated
  public static ActivityIapFreetrialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the base class builds, so this cast holds only
    // while the id stays R.layout.activity_iap_freetrial.
    return (ActivityIapFreetrialBinding)bind(component, view, R.layout.activity_iap_freetrial);
  }

  /**
   * Does the inflation itself: inflateInternal inflates the layout and builds the binding for it
   * in one step, passing the component through to the binding.
   */
  @Deprecated
  @NonNull
  public static ActivityIapFreetrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIapFreetrialBinding>inflateInternal(inflater, R.layout.activity_iap_freetrial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityIapFreetrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIapFreetrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false are passed explicitly; the returned tree is detached,
    // and the caller must add it to a window or container.
    return ViewDataBinding.<ActivityIapFreetrialBinding>inflateInternal(inflater, R.layout.activity_iap_freetrial, null, false, component);
  }
}
