/*
 * Gives typed access to eleven views of the dialog_fake_screen layout. These are a close icon,
 * three ConstraintLayout containers, three more image icons and four TextViews. The public inflate
 * and bind overloads supply DataBindingUtil's default component and delegate to deprecated
 * overloads that pass this layout's id to ViewDataBinding. DialogFakeScreenBindingImpl maps the
 * layout into twelve slots and keeps the LinearLayout root at slot 0 to itself. It casts slots 1
 * to 11 to the constructor's parameter types in order and then requests a first rebind.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_fake_screen layout. They are final and set once in the constructor.
 */
public abstract class DialogFakeScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout containerFakeAlarm;

  @NonNull
  public final ConstraintLayout containerFakeSms;

  @NonNull
  public final ConstraintLayout fakeCall;

  @NonNull
  public final AppCompatImageView iconAcceptCall;

  @NonNull
  public final AppCompatImageView iconDeclineCall;

  @NonNull
  public final AppCompatImageView iconFakeAlarm;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView txtTimeAlarm;

  @NonNull
  public final TextView txtTimeDaySms;

  @NonNull
  public final TextView txtTimeSms;

  /**
   * Parameters follow the Impl's slot order, from btnClose at bindings[1] to txtTimeSms at
   * bindings[11]. The types are mixed, so a view placed in the wrong slot fails the Impl's cast
   * with a ClassCastException. For example, putting the image at slot 1 into the ConstraintLayout
   * parameter at slot 2 fails that way. Views of the same type, such as the four TextViews, would
   * instead be silently exchanged.
   */
  protected DialogFakeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnClose, ConstraintLayout containerFakeAlarm, ConstraintLayout containerFakeSms, ConstraintLayout fakeCall, AppCompatImageView iconAcceptCall, AppCompatImageView iconDeclineCall, AppCompatImageView iconFakeAlarm, TextView textDate, TextView txtTimeAlarm, TextView txtTimeDaySms, TextView txtTimeSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.containerFakeAlarm = containerFakeAlarm;
    this.containerFakeSms = containerFakeSms;
    this.fakeCall = fakeCall;
    this.iconAcceptCall = iconAcceptCall;
    this.iconDeclineCall = iconDeclineCall;
    this.iconFakeAlarm = iconFakeAlarm;
    this.textDate = textDate;
    this.txtTimeAlarm = txtTimeAlarm;
    this.txtTimeDaySms = txtTimeDaySms;
    this.txtTimeSms = txtTimeSms;
  }

  @NonNull
  public static DialogFakeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFakeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFakeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFakeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFakeScreenBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_fake_screen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFakeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFakeScreenBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_fake_screen, null, false, component);
  }

  @Deprecated
  public static DialogFakeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found from the view under this layout's id, and the cast to this type holds
    // only for a view inflated from dialog_fake_screen.
    return (DialogFakeScreenBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_fake_screen);
  }
}
