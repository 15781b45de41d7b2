/*
 * Holds typed references to the five views of a welcome-back layout and offers static inflate and
 * bind entry points for it. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated overloads. Those hand the layout's resource id to the
 * data binding runtime. The concrete subclass resolves the views and applies any bindings; this
 * type stores only what its constructor receives.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroWelcomBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final Guideline guidelineNative;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Each field is final and assigned once here, so it refers to the same view for the life of the
   * binding.
   */
  protected FragmentIntroWelcomBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnContinue, Guideline guidelineNative,
      ImageView imageView, TextView textView, TextView textView2) {
    // _localFieldCount tells the runtime how many observable fields the subclass will register;
    // the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.guidelineNative = guidelineNative;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @NonNull
  public static FragmentIntroWelcomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntroWelcomBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentIntroWelcomBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIntroWelcomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root the parent's
    // layout params are not applied.
    return ViewDataBinding.<FragmentIntroWelcomBackBinding>inflateInternal(inflater, 2131624073, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIntroWelcomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentIntroWelcomBackBinding>inflateInternal(inflater, 2131624073, null, false, component);
  }

  @Deprecated
  public static FragmentIntroWelcomBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, using the same resource id as the inflate
    // overloads.
    return (FragmentIntroWelcomBackBinding)bind(component, view, 2131624073);
  }
}
