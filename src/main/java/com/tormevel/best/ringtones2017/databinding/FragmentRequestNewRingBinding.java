/*
 * Declares the typed handle for the request-new-ring layout: eight views plus one bindable
 * view-model slot, mVm. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_request_new_ring and a component,
 * and returns the concrete subclass for that layout. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component. Callers read views through the public
 * fields and pass the view model with setVm, which the subclass implements.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel;

/**
 * Typed view fields for the fragment_request_new_ring layout. They are final and set once in the constructor.
 */
public abstract class FragmentRequestNewRingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnRequestNewRing;

  @NonNull
  public final AppCompatEditText edtSinger;

  @NonNull
  public final AppCompatEditText edtSongName;

  @NonNull
  public final AppCompatEditText edtYourEmail;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView imgCheckNewRingtone;

  @NonNull
  public final AppCompatImageView imgCheckUpdateRingtone;

  @NonNull
  public final ConstraintLayout layoutSendFb;

  @Bindable
  protected RequestNewRingViewModel mVm;

  /**
   * _localFieldCount is the number of observed slots the subclass watches. The request-new-ring
   * subclass passes 0, and passes the eight views in the order of its slot table.
   */
  protected FragmentRequestNewRingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnRequestNewRing, AppCompatEditText edtSinger, AppCompatEditText edtSongName, AppCompatEditText edtYourEmail, AppCompatImageView iconBack, AppCompatImageView imgCheckNewRingtone, AppCompatImageView imgCheckUpdateRingtone, ConstraintLayout layoutSendFb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestNewRing = btnRequestNewRing;
    this.edtSinger = edtSinger;
    this.edtSongName = edtSongName;
    this.edtYourEmail = edtYourEmail;
    this.iconBack = iconBack;
    this.imgCheckNewRingtone = imgCheckNewRingtone;
    this.imgCheckUpdateRingtone = imgCheckUpdateRingtone;
    this.layoutSendFb = layoutSendFb;
  }

  /**
   * Implementations store the value in mVm and mark the binding dirty. null is accepted.
   */
  public abstract void setVm(@Nullable RequestNewRingViewModel Vm);

  @Nullable
  public RequestNewRingViewModel getVm() {
    // Returns whatever setVm last stored, or null before the first call.
    return mVm;
  }

  @NonNull
  public static FragmentRequestNewRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has its LayoutInflater meaning: when true the inflated tree is added to root,
    // and when false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRequestNewRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRequestNewRingBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_request_new_ring tree. The library result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRequestNewRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The shorter overloads route here, or to the two-argument form, with
    // the default component.
    return ViewDataBinding.<FragmentRequestNewRingBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_request_new_ring, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRequestNewRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestNewRingBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_request_new_ring, null, false, component);
  }

  @Deprecated
  public static FragmentRequestNewRingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRequestNewRingBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.fragment_request_new_ring);
  }
}
