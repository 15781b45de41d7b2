/*
 * Gives typed access to seven views of the dialog_set_ringtone_success layout, including a Lottie
 * animation view, a guideline and two ConstraintLayouts. Callers get an instance through inflate
 * or bind. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which passes the
 * layout id to ViewDataBinding. DialogSetRingtoneSuccessBindingImpl finds the views by id and
 * calls the protected constructor.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed view fields for the dialog_set_ringtone_success layout. They are final and set once in the constructor.
 */
public abstract class DialogSetRingtoneSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LottieAnimationView icSuccess;

  @NonNull
  public final ConstraintLayout layoutNativeAds;

  /**
   * This is slot 5, a ConstraintLayout inside the tree. The binding's own root is the LinearLayout
   * in slot 0, so this field is not the view returned as the root.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout nativeDetailPopup;

  @NonNull
  public final AppCompatTextView txtMessageDialog;

  /**
   * Arguments follow slots 1 to 7 in DialogSetRingtoneSuccessBindingImpl. btnDone and
   * txtMessageDialog share a type, as do layoutNativeAds and layoutRoot, so swapping either pair
   * compiles but stores the wrong view.
   */
  protected DialogSetRingtoneSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnDone, Guideline guidelineTop, LottieAnimationView icSuccess, ConstraintLayout layoutNativeAds, ConstraintLayout layoutRoot, FrameLayout nativeDetailPopup, AppCompatTextView txtMessageDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.guidelineTop = guidelineTop;
    this.icSuccess = icSuccess;
    this.layoutNativeAds = layoutNativeAds;
    this.layoutRoot = layoutRoot;
    this.nativeDetailPopup = nativeDetailPopup;
    this.txtMessageDialog = txtMessageDialog;
  }

  @NonNull
  public static DialogSetRingtoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSetRingtoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSetRingtoneSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSetRingtoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSetRingtoneSuccessBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_set_ringtone_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSetRingtoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree with no parent layout parameters.
    return ViewDataBinding.<DialogSetRingtoneSuccessBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_set_ringtone_success, null, false, component);
  }

  @Deprecated
  public static DialogSetRingtoneSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding found for this view is a
    // DialogSetRingtoneSuccessBinding.
    return (DialogSetRingtoneSuccessBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_set_ringtone_success);
  }
}
