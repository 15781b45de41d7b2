/*
 * Declares the view handles, the bindable PolicyViewModel slot and the inflate or bind entry
 * points for R.layout.fragment_policy. A concrete subclass supplies the views through the
 * constructor and implements setVm. getVm just returns mVm, so it reflects whatever that subclass
 * stores there. The overloads without a component pass DataBindingUtil's default component and
 * forward to the ones that call ViewDataBinding with the layout id.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.ui.policy.PolicyViewModel;

public abstract class FragmentPolicyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatImageView navBackBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final LinearLayout toolbar;

  @Bindable
  protected PolicyViewModel mVm;

  protected FragmentPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, AppCompatImageView navBackBtn, NestedScrollView scrollView,
      AppCompatTextView textInfo, LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.navBackBtn = navBackBtn;
    this.scrollView = scrollView;
    this.textInfo = textInfo;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding class returned from inflate or bind.
   */
  public abstract void setVm(@Nullable PolicyViewModel vm);

  @Nullable
  public PolicyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot keeps its LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolicyBinding>inflateInternal(inflater, R.layout.fragment_policy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPolicyBinding>inflateInternal(inflater, R.layout.fragment_policy, null, false, component);
  }

  @Deprecated
  public static FragmentPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the view to be the root of fragment_policy for the cast to hold.
    return (FragmentPolicyBinding)bind(component, view, R.layout.fragment_policy);
  }
}
