/*
 * Exposes the views of a left menu layout as public final fields and keeps two bindable variables,
 * a MoreAppAdapter and a LeftMenuViewModel. Two fields, layoutItemMenu and navHeaderMain, hold
 * bindings of included layouts rather than plain views. The getters return the stored variables.
 * The setters are abstract, so the concrete class decides how a change is recorded and rebound.
 * Static inflate and bind overloads fill in DataBindingUtil's default component and pass the
 * layout's resource id to the data binding runtime.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.best.ringtones2017.ui.adapter.MoreAppAdapter;
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentLeftMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactEmail;

  @NonNull
  public final RecyclerView gvMoreApp;

  @NonNull
  public final FrameLayout layoutFaq;

  @NonNull
  public final FrameLayout layoutFeedback;

  /**
   * A nested binding for an included layout; its own views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutItemMenuBinding layoutItemMenu;

  @NonNull
  public final LinearLayout layoutMenuEmail;

  @NonNull
  public final FrameLayout layoutNotify;

  @NonNull
  public final FrameLayout layoutPrivacyPolicy;

  @NonNull
  public final FrameLayout layoutReport;

  @NonNull
  public final FrameLayout layoutResetToDefault;

  /**
   * Also the binding of an included layout, with its views reached through it.
   */
  @NonNull
  public final NavHeaderMainBinding navHeaderMain;

  @NonNull
  public final ConstraintLayout splashTestHome;

  @NonNull
  public final SwitchMaterial switchDefault;

  @NonNull
  public final SwitchMaterial switchFirstTime;

  @NonNull
  public final SwitchMaterial switchRetry;

  @NonNull
  public final SwitchMaterial switchS3;

  @NonNull
  public final SwitchMaterial switchShowNotification;

  @NonNull
  public final SwitchMaterial switchTurnOnOff;

  @NonNull
  public final AppCompatTextView titleContactEmail;

  @NonNull
  public final AppCompatTextView titleMoreApp;

  @NonNull
  public final AppCompatTextView tvDefaultFail;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvS3Fail;

  @NonNull
  public final AppCompatTextView tvTestFirst;

  @NonNull
  public final AppCompatTextView tvTurnOnOff;

  @NonNull
  public final AppCompatTextView txtFaq;

  @NonNull
  public final AppCompatTextView txtFeedback;

  @NonNull
  public final AppCompatTextView txtNotify;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtReport;

  @NonNull
  public final AppCompatTextView txtResetToDefault;

  @Bindable
  protected MoreAppAdapter mMoreAppAdapter;

  /**
   * Same pattern for the view model: null at first, and getVm returns it without checks.
   */
  @Bindable
  protected LeftMenuViewModel mVm;

  /**
   * Many parameters share a type, so the subclass's super call must keep this exact order;
   * swapping two AppCompatTextView or SwitchMaterial arguments would still compile but wire the
   * wrong view to a field.
   */
  protected FragmentLeftMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactEmail, RecyclerView gvMoreApp, FrameLayout layoutFaq,
      FrameLayout layoutFeedback, LayoutItemMenuBinding layoutItemMenu,
      LinearLayout layoutMenuEmail, FrameLayout layoutNotify, FrameLayout layoutPrivacyPolicy,
      FrameLayout layoutReport, FrameLayout layoutResetToDefault, NavHeaderMainBinding navHeaderMain,
      ConstraintLayout splashTestHome, SwitchMaterial switchDefault, SwitchMaterial switchFirstTime,
      SwitchMaterial switchRetry, SwitchMaterial switchS3, SwitchMaterial switchShowNotification,
      SwitchMaterial switchTurnOnOff, AppCompatTextView titleContactEmail,
      AppCompatTextView titleMoreApp, AppCompatTextView tvDefaultFail, AppCompatTextView tvRetry,
      AppCompatTextView tvS3Fail, AppCompatTextView tvTestFirst, AppCompatTextView tvTurnOnOff,
      AppCompatTextView txtFaq, AppCompatTextView txtFeedback, AppCompatTextView txtNotify,
      AppCompatTextView txtPrivacyPolicy, AppCompatTextView txtReport,
      AppCompatTextView txtResetToDefault) {
    // _localFieldCount tells the runtime how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEmail = contactEmail;
    this.gvMoreApp = gvMoreApp;
    this.layoutFaq = layoutFaq;
    this.layoutFeedback = layoutFeedback;
    this.layoutItemMenu = layoutItemMenu;
    this.layoutMenuEmail = layoutMenuEmail;
    this.layoutNotify = layoutNotify;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutReport = layoutReport;
    this.layoutResetToDefault = layoutResetToDefault;
    this.navHeaderMain = navHeaderMain;
    this.splashTestHome = splashTestHome;
    this.switchDefault = switchDefault;
    this.switchFirstTime = switchFirstTime;
    this.switchRetry = switchRetry;
    this.switchS3 = switchS3;
    this.switchShowNotification = switchShowNotification;
    this.switchTurnOnOff = switchTurnOnOff;
    this.titleContactEmail = titleContactEmail;
    this.titleMoreApp = titleMoreApp;
    this.tvDefaultFail = tvDefaultFail;
    this.tvRetry = tvRetry;
    this.tvS3Fail = tvS3Fail;
    this.tvTestFirst = tvTestFirst;
    this.tvTurnOnOff = tvTurnOnOff;
    this.txtFaq = txtFaq;
    this.txtFeedback = txtFeedback;
    this.txtNotify = txtNotify;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtReport = txtReport;
    this.txtResetToDefault = txtResetToDefault;
  }

  /**
   * May be null whenever no adapter has been assigned yet.
   */
  @Nullable
  public MoreAppAdapter getMoreAppAdapter() {
    return mMoreAppAdapter;
  }

  /**
   * Abstract, so the concrete binding decides how a new adapter is stored and when a rebind is
   * requested.
   */
  public abstract void setMoreAppAdapter(@Nullable MoreAppAdapter moreAppAdapter);

  @Nullable
  public LeftMenuViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract for the same reason as setMoreAppAdapter; reading getVm before any call yields null.
   */
  public abstract void setVm(@Nullable LeftMenuViewModel vm);

  @NonNull
  public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLeftMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument overload, both passing the same layout
    // resource id to inflateInternal.
    return ViewDataBinding.<FragmentLeftMenuBinding>inflateInternal(inflater, 2131624074, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root comes back detached and without
    // parent layout params.
    return ViewDataBinding.<FragmentLeftMenuBinding>inflateInternal(inflater, 2131624074, null, false, component);
  }

  @Deprecated
  public static FragmentLeftMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the result is
    // cast to this type.
    return (FragmentLeftMenuBinding)bind(component, view, 2131624074);
  }
}
