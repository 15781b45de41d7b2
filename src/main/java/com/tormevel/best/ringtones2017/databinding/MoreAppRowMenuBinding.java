/*
 * Declares the views and the vm variable of a menu row, plus static factories that either inflate
 * the row or wrap a view that already exists. Every factory ends in inflateInternal or bind with
 * the same integer constant, and uses the default component from DataBindingUtil when none is
 * given. The concrete subclass supplies setVm and the rebinding logic.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel.MoreAppViewModel;

public abstract class MoreAppRowMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconMoreApp;
    @NonNull
    public final ConstraintLayout layoutMoreApp;
    @NonNull
    public final AppCompatTextView titleMoreApp;
    /**
     * Read by getVm and written by the subclass's setVm, which also marks the binding dirty;
     * assigning the field directly would skip that rebind.
     */
    @Bindable
    protected MoreAppViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected MoreAppRowMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView iconMoreApp, ConstraintLayout layoutMoreApp, AppCompatTextView titleMoreApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconMoreApp = iconMoreApp;
        this.layoutMoreApp = layoutMoreApp;
        this.titleMoreApp = titleMoreApp;
    }

    public abstract void setVm(@Nullable MoreAppViewModel Vm);

    @Nullable
    public MoreAppViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static MoreAppRowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreAppRowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreAppRowMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreAppRowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.<MoreAppRowMenuBinding>inflateInternal(inflater, 2131624180, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreAppRowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<MoreAppRowMenuBinding>inflateInternal(inflater, 2131624180, null, false, component);
    }

    @Deprecated
    public static MoreAppRowMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for view, tied to the same integer as the inflate overloads.
        return (MoreAppRowMenuBinding)bind(component, view, 2131624180);
    }
}
