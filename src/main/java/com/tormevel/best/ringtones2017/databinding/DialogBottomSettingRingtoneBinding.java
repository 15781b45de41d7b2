/*
 * Exposes the dialog_bottom_setting_ringtone layout as eight typed views: downArrow, idRwdSuccess
 * and six ConstraintLayout containers, four from the layoutBtnSet group plus layoutRoot and
 * topContainer. The protected constructor stores each view in parameter order. The public inflate
 * and bind factories add DataBindingUtil's default component and defer to deprecated overloads
 * that give ViewDataBinding the dialog_bottom_setting_ringtone layout id, so every path inflates
 * or binds that one layout.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view fields for the dialog_bottom_setting_ringtone layout. They are final and set once in the constructor.
 */
public abstract class DialogBottomSettingRingtoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final AppCompatTextView idRwdSuccess;

  @NonNull
  public final ConstraintLayout layoutBtnSetAlarm;

  @NonNull
  public final ConstraintLayout layoutBtnSetCall;

  @NonNull
  public final ConstraintLayout layoutBtnSetContact;

  @NonNull
  public final ConstraintLayout layoutBtnSetNotification;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout topContainer;

  protected DialogBottomSettingRingtoneBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView downArrow, AppCompatTextView idRwdSuccess, ConstraintLayout layoutBtnSetAlarm, ConstraintLayout layoutBtnSetCall, ConstraintLayout layoutBtnSetContact, ConstraintLayout layoutBtnSetNotification, ConstraintLayout layoutRoot, ConstraintLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downArrow = downArrow;
    this.idRwdSuccess = idRwdSuccess;
    this.layoutBtnSetAlarm = layoutBtnSetAlarm;
    this.layoutBtnSetCall = layoutBtnSetCall;
    this.layoutBtnSetContact = layoutBtnSetContact;
    this.layoutBtnSetNotification = layoutBtnSetNotification;
    this.layoutRoot = layoutRoot;
    this.topContainer = topContainer;
  }

  @NonNull
  public static DialogBottomSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSettingRingtoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSettingRingtoneBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_bottom_setting_ringtone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBottomSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSettingRingtoneBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_bottom_setting_ringtone, null, false, component);
  }

  @Deprecated
  public static DialogBottomSettingRingtoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated dialog_bottom_setting_ringtone; bind
    // looks the binding up by that layout id.
    return (DialogBottomSettingRingtoneBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_bottom_setting_ringtone);
  }
}
