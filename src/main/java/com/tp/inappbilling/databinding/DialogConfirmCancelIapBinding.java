/*
 * Gives typed access to five views of layout R.layout.dialog_confirm_cancel_iap: btnNo and btnYes
 * as plain TextViews, two AppCompatTextView descriptions and a ConstraintLayout. Inflate and bind
 * overloads without a component fetch DataBindingUtil's default and forward to the deprecated
 * ones, which hand this layout id to ViewDataBinding. DialogConfirmCancelIapBindingImpl supplies
 * the views through the protected constructor.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public abstract class DialogConfirmCancelIapBinding extends ViewDataBinding {
    /**
     * A plain TextView here, whereas DialogConfirmIapBinding types its btnNo as AppCompatTextView.
     */
    @NonNull
    public final TextView btnNo;

    @NonNull
    public final TextView btnYes;

    /**
     * The subclass fills this from slot 0, so it is the layout's root view.
     */
    @NonNull
    public final ConstraintLayout containerConstraintLayout;

    @NonNull
    public final AppCompatTextView description1;

    @NonNull
    public final AppCompatTextView description2;

    protected DialogConfirmCancelIapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnNo, TextView btnYes, ConstraintLayout containerConstraintLayout,
            AppCompatTextView description1, AppCompatTextView description2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.containerConstraintLayout = containerConstraintLayout;
        this.description1 = description1;
        this.description2 = description2;
    }

    /**
     * root may be null; the inflated views join it only when attachToRoot is true.
     */
    @NonNull
    public static DialogConfirmCancelIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogConfirmCancelIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirmCancelIapBinding>inflateInternal(inflater, R.layout.dialog_confirm_cancel_iap, root, attachToRoot, component);
    }

    /**
     * Never attaches to a parent, the same as passing null and false to the overload above.
     */
    @NonNull
    public static DialogConfirmCancelIapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogConfirmCancelIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogConfirmCancelIapBinding>inflateInternal(inflater, R.layout.dialog_confirm_cancel_iap, null, false, component);
    }

    public static DialogConfirmCancelIapBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null and goes to ViewDataBinding.bind unchanged, with this layout's id.
     */
    @Deprecated
    public static DialogConfirmCancelIapBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogConfirmCancelIapBinding)bind(component, view, R.layout.dialog_confirm_cancel_iap);
    }
}
