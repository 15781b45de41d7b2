/*
 * Declares the five views of a navigation header and static factories that inflate it or wrap an
 * existing view. All factories pass the same integer constant to inflateInternal or bind, and the
 * short overloads fill in DataBindingUtil's default component. No variables are declared, so
 * callers use this binding only to reach the views.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class NavHeaderMainBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imgLogo;
    @NonNull
    public final LinearLayout layoutUserInfo;
    @NonNull
    public final AppCompatTextView navHeaderName;
    @NonNull
    public final AppCompatTextView userEmail;
    @NonNull
    public final AppCompatTextView userName;

    /**
     * The view arguments are stored as they are, and the subclass decides which mapped slot feeds
     * each one.
     */
    protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ShapeableImageView imgLogo, LinearLayout layoutUserInfo,
                                   AppCompatTextView navHeaderName, AppCompatTextView userEmail,
                                   AppCompatTextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
        this.layoutUserInfo = layoutUserInfo;
        this.navHeaderName = navHeaderName;
        this.userEmail = userEmail;
        this.userName = userName;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated, using the same integer as every inflate overload
        // here.
        return (NavHeaderMainBinding)bind(component, view, 2131624218);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View view) {
        // Supplies the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the view is not added to
        // it.
        return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, 2131624218, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, 2131624218, null, false, component);
    }
}
