/*
 * Gives typed access to four views of the dialog_invite_rate_app layout: three text views and one
 * image view. The factories without a component forward the library's default component to the
 * deprecated overloads. Those overloads either inflate by layout resource id or bind an existing
 * view. DialogInviteRateAppBindingImpl finds the four views by id, places them in slots 1 to 4,
 * and passes them to the protected constructor in that order.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_invite_rate_app layout. They are final and set once in the constructor.
 */
public abstract class DialogInviteRateAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnYes;

  /**
   * This is the only image view here, and it fills slot 3 between the two buttons and the message
   * text.
   */
  @NonNull
  public final AppCompatImageView iconBackInviteRate;

  @NonNull
  public final AppCompatTextView txtInviteMsg;

  /**
   * The three AppCompatTextView parameters can be swapped without a compile error, so the order
   * must keep matching the subclass's slots 1, 2 and 4.
   */
  protected DialogInviteRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes, AppCompatImageView iconBackInviteRate, AppCompatTextView txtInviteMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.iconBackInviteRate = iconBackInviteRate;
    this.txtInviteMsg = txtInviteMsg;
  }

  @NonNull
  public static DialogInviteRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteRateAppBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters; with true, the
    // view is added to it.
    return ViewDataBinding.<DialogInviteRateAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout parameters.
    return ViewDataBinding.<DialogInviteRateAppBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_app, null, false, component);
  }

  @Deprecated
  public static DialogInviteRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this class.
    return (DialogInviteRateAppBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_app);
  }
}
