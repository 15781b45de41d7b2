/*
 * Gives typed access to six views of layout R.layout.dialog_confirm_iap: five AppCompatTextViews
 * and a ConstraintLayout. Overloads without a component fetch DataBindingUtil's default and
 * forward to the deprecated overloads, which hand this layout id to ViewDataBinding's
 * inflateInternal or bind. A subclass must pass every view through the protected constructor.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

/**
 * Holds view references for R.layout.dialog_confirm_iap, adding title1 to the fields DialogConfirmCancelIapBinding
 * has. The two types share no base besides ViewDataBinding.
 */
public abstract class DialogConfirmIapBinding extends ViewDataBinding {
    /**
     * AppCompatTextView extends TextView, so code serving both confirm dialogs can treat btnNo as
     * a TextView.
     */
    @NonNull
    public final AppCompatTextView btnNo;

    @NonNull
    public final AppCompatTextView btnYes;

    @NonNull
    public final ConstraintLayout containerConstraintLayout;

    @NonNull
    public final AppCompatTextView description1;

    @NonNull
    public final AppCompatTextView description2;

    @NonNull
    public final AppCompatTextView title1;

    /**
     * Arguments follow field order. All but containerConstraintLayout are AppCompatTextView, so a
     * swapped argument still compiles.
     */
    protected DialogConfirmIapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnNo, AppCompatTextView btnYes, ConstraintLayout containerConstraintLayout,
            AppCompatTextView description1, AppCompatTextView description2, AppCompatTextView title1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.containerConstraintLayout = containerConstraintLayout;
        this.description1 = description1;
        this.description2 = description2;
        this.title1 = title1;
    }

    /**
     * root may be null; the inflated views are added to it only when attachToRoot is true.
     */
    @NonNull
    public static DialogConfirmIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogConfirmIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirmIapBinding>inflateInternal(inflater, R.layout.dialog_confirm_iap, root, attachToRoot, component);
    }

    /**
     * Inflates detached, as the four-argument form does with null and false.
     */
    @NonNull
    public static DialogConfirmIapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated like the other overload here that takes a component; the non-deprecated forms
     * pass DataBindingUtil's default component to it.
     */
    @NonNull
    @Deprecated
    public static DialogConfirmIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogConfirmIapBinding>inflateInternal(inflater, R.layout.dialog_confirm_iap, null, false, component);
    }

    public static DialogConfirmIapBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null and is handed to ViewDataBinding.bind with this layout's id; the
     * result is cast to this type.
     */
    @Deprecated
    public static DialogConfirmIapBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogConfirmIapBinding)bind(component, view, R.layout.dialog_confirm_iap);
    }
}
