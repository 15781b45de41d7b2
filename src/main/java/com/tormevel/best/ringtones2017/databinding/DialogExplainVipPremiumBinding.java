/*
 * Gives typed access to four text views of the dialog_explain_vip_premium layout: two buttons, a
 * title and a description. Public inflate and bind calls fill in DataBindingUtil's default
 * component and pass through to the deprecated overloads, which hand this layout's resource id to
 * ViewDataBinding. DialogExplainVipPremiumBindingImpl maps the layout into five slots, with the
 * LinearLayout root at slot 0 kept private. Slots 1 to 4 reach the constructor here in field
 * order.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_explain_vip_premium layout. They are final and set once in the constructor.
 */
public abstract class DialogExplainVipPremiumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCloseVip;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatTextView titleExplainPremium;

  @NonNull
  public final AppCompatTextView txtDescExplain;

  /**
   * The parameter order matches the Impl's slot order: btnCloseVip is bindings[1], btnContinue
   * bindings[2], titleExplainPremium bindings[3] and txtDescExplain bindings[4]. Adding a view to
   * the layout means extending the id map, the casts and this signature together.
   */
  protected DialogExplainVipPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnCloseVip, AppCompatTextView btnContinue, AppCompatTextView titleExplainPremium, AppCompatTextView txtDescExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseVip = btnCloseVip;
    this.btnContinue = btnContinue;
    this.titleExplainPremium = titleExplainPremium;
    this.txtDescExplain = txtDescExplain;
  }

  @NonNull
  public static DialogExplainVipPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExplainVipPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated detached and no layout params come from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExplainVipPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExplainVipPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExplainVipPremiumBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_explain_vip_premium, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogExplainVipPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogExplainVipPremiumBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_explain_vip_premium, null, false, component);
  }

  @Deprecated
  public static DialogExplainVipPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view is the root of a dialog_explain_vip_premium inflation,
    // since the base lookup is keyed on that layout id.
    return (DialogExplainVipPremiumBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_explain_vip_premium);
  }
}
