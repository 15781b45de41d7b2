/*
 * Declares the three views of a feedback popup and static factories that inflate it or wrap an
 * existing view. Each factory ends in inflateInternal or bind with one shared integer constant,
 * and the shorter overloads supply DataBindingUtil's default component. There is no variable to
 * set; callers reach the button, image and message views through the fields.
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

public abstract class PopupFeedbackThankyouBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnSend;
    @NonNull
    public final AppCompatImageView imgView;
    @NonNull
    public final AppCompatTextView txtDialogFeedbackMsg;

    /**
     * Stores the views the subclass picked from its bindings array, and the parameter order here
     * is what the subclass must follow.
     */
    protected PopupFeedbackThankyouBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatTextView btnSend, AppCompatImageView imgView,
                                           AppCompatTextView txtDialogFeedbackMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.imgView = imgView;
        this.txtDialogFeedbackMsg = txtDialogFeedbackMsg;
    }

    @NonNull
    public static PopupFeedbackThankyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupFeedbackThankyouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupFeedbackThankyouBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view, using the same integer as the inflate overloads.
        return (PopupFeedbackThankyouBinding)bind(component, view, 2131624235);
    }

    @NonNull
    public static PopupFeedbackThankyouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupFeedbackThankyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters and does not receive
        // the view.
        return ViewDataBinding.<PopupFeedbackThankyouBinding>inflateInternal(inflater, 2131624235, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupFeedbackThankyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container.
        return ViewDataBinding.<PopupFeedbackThankyouBinding>inflateInternal(inflater, 2131624235, null, false, component);
    }
}
