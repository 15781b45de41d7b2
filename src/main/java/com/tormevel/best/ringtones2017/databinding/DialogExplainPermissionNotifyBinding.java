/*
 * Gives typed access to the two buttons of the dialog_explain_permission_notify layout, and static
 * ways to get a binding for it. The inflate and bind overloads without a component look up
 * DataBindingUtil's default component. They then forward to the overloads that take one, which
 * pass this layout's resource id to ViewDataBinding. The concrete subclass supplies both buttons
 * to the constructor from slots 1 and 2 of its mapped view array.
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
 * Typed view fields for the dialog_explain_permission_notify layout. They are final and set once in the constructor.
 */
public abstract class DialogExplainPermissionNotifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAllowPermission;

  @NonNull
  public final AppCompatTextView btnSkipPermission;

  /**
   * The argument order must stay btnAllowPermission then btnSkipPermission, matching the slot
   * order in the subclass's id map.
   */
  protected DialogExplainPermissionNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnAllowPermission, AppCompatTextView btnSkipPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllowPermission = btnAllowPermission;
    this.btnSkipPermission = btnSkipPermission;
  }

  @NonNull
  public static DialogExplainPermissionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExplainPermissionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExplainPermissionNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExplainPermissionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExplainPermissionNotifyBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_explain_permission_notify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogExplainPermissionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached. Its XML layout
    // parameters are not applied until it is added to a container.
    return ViewDataBinding.<DialogExplainPermissionNotifyBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_explain_permission_notify, null, false, component);
  }

  @Deprecated
  public static DialogExplainPermissionNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_explain_permission_notify.
    return (DialogExplainPermissionNotifyBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_explain_permission_notify);
  }
}
