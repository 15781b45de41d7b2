/*
 * Gives typed access to the two text views btnCloseContact and btnTryItNow of the
 * dialog_invite_contact_collection layout. The public factories pass the library's default
 * component to the deprecated overloads. Those overloads either inflate the layout by resource id
 * or bind a view that is already inflated. DialogInviteContactCollectionBindingImpl maps the two
 * views by id into slots 1 and 2 and passes them to the protected constructor.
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
 * Typed view fields for the dialog_invite_contact_collection layout. They are final and set once in the constructor.
 */
public abstract class DialogInviteContactCollectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCloseContact;

  @NonNull
  public final AppCompatTextView btnTryItNow;

  /**
   * Both views have the same type, so swapping the parameters compiles but exchanges the two
   * views; keep them in slot order 1 then 2.
   */
  protected DialogInviteContactCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnCloseContact, AppCompatTextView btnTryItNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseContact = btnCloseContact;
    this.btnTryItNow = btnTryItNow;
  }

  @NonNull
  public static DialogInviteContactCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteContactCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the inflated view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteContactCollectionBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteContactCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogInviteContactCollectionBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_contact_collection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteContactCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view without parent layout parameters.
    return ViewDataBinding.<DialogInviteContactCollectionBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_invite_contact_collection, null, false, component);
  }

  @Deprecated
  public static DialogInviteContactCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type to this class.
    return (DialogInviteContactCollectionBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_invite_contact_collection);
  }
}
