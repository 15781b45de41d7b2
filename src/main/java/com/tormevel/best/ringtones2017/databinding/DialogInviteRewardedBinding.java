/*
 * Gives typed access to the two text buttons of the dialog_invite_rewarded layout. The static
 * inflate and bind methods hand back a concrete subclass built by the data binding library from
 * the layout id. That subclass finds btnNo and btnYes by id and passes them to the protected
 * constructor. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones.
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
 * Typed view fields for the dialog_invite_rewarded layout. They are final and set once in the constructor.
 */
public abstract class DialogInviteRewardedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnYes;

  /**
   * Parameter order is fixed: the subclass passes bindings[1] as btnNo and bindings[2] as btnYes.
   * Both share one type, so swapping them here would compile but bind the buttons the wrong way
   * round.
   */
  protected DialogInviteRewardedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogInviteRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteRewardedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInviteRewardedBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_rewarded, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInviteRewardedBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_rewarded, null, false, component);
  }

  @Deprecated
  public static DialogInviteRewardedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind returns the binding registered for this layout id.
    return (DialogInviteRewardedBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_invite_rewarded);
  }
}
