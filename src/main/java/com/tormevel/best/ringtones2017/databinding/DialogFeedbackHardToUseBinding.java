/*
 * Gives typed access to the views of the dialog_feedback_hard_to_use layout: two text views, an
 * edit text and a RecyclerView. The static factories either inflate the layout or bind a view that
 * is already inflated, both through the data binding library. DialogFeedbackHardToUseBindingImpl
 * finds each view by id and passes it to the protected constructor.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed view fields for the dialog_feedback_hard_to_use layout. They are final and set once in the constructor.
 */
public abstract class DialogFeedbackHardToUseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatEditText edtOthersFeedback;

  /**
   * Nothing here sets an adapter or layout manager on this list, so it shows no rows until a
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView listFeedback;

  /**
   * The four view parameters must stay in the same order as the subclass's slots 1 to 4. The
   * subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected DialogFeedbackHardToUseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnSend, AppCompatEditText edtOthersFeedback, RecyclerView listFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnSend = btnSend;
    this.edtOthersFeedback = edtOthersFeedback;
    this.listFeedback = listFeedback;
  }

  @NonNull
  public static DialogFeedbackHardToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library's default component is null unless the app has set one; this overload forwards
    // it to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFeedbackHardToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFeedbackHardToUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeedbackHardToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id. With attachToRoot false, a non-null root only supplies
    // layout parameters; with true, the new view is added to root.
    return ViewDataBinding.<DialogFeedbackHardToUseBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_feedback_hard_to_use, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFeedbackHardToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is unattached and gets no parent
    // layout parameters.
    return ViewDataBinding.<DialogFeedbackHardToUseBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.dialog_feedback_hard_to_use, null, false, component);
  }

  @Deprecated
  public static DialogFeedbackHardToUseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, and the cast narrows the library's general
    // binding type to this class.
    return (DialogFeedbackHardToUseBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.dialog_feedback_hard_to_use);
  }
}
