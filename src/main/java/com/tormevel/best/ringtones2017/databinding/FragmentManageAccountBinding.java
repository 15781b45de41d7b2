/*
 * Declares the view handles and the inflate or bind entry points for the
 * R.layout.fragment_manage_account layout. The constructor only stores views that a subclass has
 * already looked up, and passes the binding component, root and observed-field count to
 * ViewDataBinding. The short inflate and bind overloads fill in DataBindingUtil's default
 * component and forward to the overloads that take a component, which call into ViewDataBinding
 * with the layout id. No bindable variables are declared, so every field is a plain view
 * reference.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract: instances come from the inflate and bind methods, which return the concrete class
 * registered for this layout.
 */
public abstract class FragmentManageAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatTextView btnDeleteAccount;

  @NonNull
  public final AppCompatTextView btnDeleteData;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final ShapeableImageView imageAccount;

  @NonNull
  public final ConstraintLayout layoutInfoAccount;

  @NonNull
  public final NestedScrollView layoutRoot;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvInfoPack;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvOrderIdValue;

  @NonNull
  public final AppCompatTextView tvStartTimeRegister;

  @NonNull
  public final AppCompatTextView tvTimeDateRegister;

  @NonNull
  public final AppCompatTextView tvTimeDateRegisterValue;

  @NonNull
  public final AppCompatTextView tvTimeEnd;

  @NonNull
  public final AppCompatTextView tvTimeEndValue;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the manage-account
   * subclass passes 0. Every view is stored exactly as given.
   */
  protected FragmentManageAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, AppCompatTextView btnDeleteAccount,
      AppCompatTextView btnDeleteData, AppCompatTextView btnLogout, ShapeableImageView imageAccount,
      ConstraintLayout layoutInfoAccount, NestedScrollView layoutRoot, View lineOne, View lineThree,
      View lineTwo, AppCompatTextView tvEmail, AppCompatTextView tvInfoPack, AppCompatTextView tvName,
      AppCompatTextView tvOrderId, AppCompatTextView tvOrderIdValue,
      AppCompatTextView tvStartTimeRegister, AppCompatTextView tvTimeDateRegister,
      AppCompatTextView tvTimeDateRegisterValue, AppCompatTextView tvTimeEnd,
      AppCompatTextView tvTimeEndValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnDeleteData = btnDeleteData;
    this.btnLogout = btnLogout;
    this.imageAccount = imageAccount;
    this.layoutInfoAccount = layoutInfoAccount;
    this.layoutRoot = layoutRoot;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.tvEmail = tvEmail;
    this.tvInfoPack = tvInfoPack;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdValue = tvOrderIdValue;
    this.tvStartTimeRegister = tvStartTimeRegister;
    this.tvTimeDateRegister = tvTimeDateRegister;
    this.tvTimeDateRegisterValue = tvTimeDateRegisterValue;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeEndValue = tvTimeEndValue;
  }

  /**
   * attachToRoot keeps its LayoutInflater meaning: when true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; the view is expected to be the root of
   * fragment_manage_account.
   */
  public static FragmentManageAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads without a component end up here, passing the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageAccountBinding>inflateInternal(inflater, R.layout.fragment_manage_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageAccountBinding>inflateInternal(inflater, R.layout.fragment_manage_account, null, false, component);
  }

  @Deprecated
  public static FragmentManageAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (FragmentManageAccountBinding)bind(component, view, R.layout.fragment_manage_account);
  }
}
