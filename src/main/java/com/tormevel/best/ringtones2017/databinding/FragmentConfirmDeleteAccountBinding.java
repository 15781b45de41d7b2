/*
 * Holds typed references to the views of the fragment_confirm_delete_account layout and the static
 * methods that inflate or bind it. The layout has no data variables, so there is no model field,
 * getter or setter; the views are exposed for the calling code to set text, listeners and state.
 * Every inflate overload reaches inflateInternal with R.layout.fragment_confirm_delete_account,
 * and both bind methods pass the same layout id to the base bind. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

/**
 * Has fifteen final view fields, each assigned once in the constructor from the subclass's
 * bindings array. Each is annotated NonNull, so each view must exist in the layout.
 */
public abstract class FragmentConfirmDeleteAccountBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final AppCompatTextView btnOK;

    @NonNull
    public final CheckBox checkboxAgree;

    @NonNull
    public final AppCompatImageView iconArrow;

    @NonNull
    public final ConstraintLayout layoutConfirm;

    @NonNull
    public final ConstraintLayout layoutGoToPolicy;

    @NonNull
    public final LinearLayout layoutNotifyDeleteData;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvGotoPolicy;

    @NonNull
    public final AppCompatTextView tvPolicy;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView txtDialogTitle;

    /**
     * The parameter order is fixed because the subclass passes its casts by position. Reordering
     * either side assigns views to the wrong fields or fails a cast.
     */
    protected FragmentConfirmDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView btnClose, AppCompatTextView btnConfirm, AppCompatTextView btnOK,
        CheckBox checkboxAgree, AppCompatImageView iconArrow,
        ConstraintLayout layoutConfirm, ConstraintLayout layoutGoToPolicy,
        LinearLayout layoutNotifyDeleteData, ConstraintLayout layoutRoot, ScrollView scrollView,
        AppCompatTextView tvContent, AppCompatTextView tvGotoPolicy, AppCompatTextView tvPolicy,
        AppCompatTextView tvTitle, AppCompatTextView txtDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.btnOK = btnOK;
        this.checkboxAgree = checkboxAgree;
        this.iconArrow = iconArrow;
        this.layoutConfirm = layoutConfirm;
        this.layoutGoToPolicy = layoutGoToPolicy;
        this.layoutNotifyDeleteData = layoutNotifyDeleteData;
        this.layoutRoot = layoutRoot;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvGotoPolicy = tvGotoPolicy;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
        this.txtDialogTitle = txtDialogTitle;
    }

    @NonNull
    public static FragmentConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Creates the tree with no parent and unattached, so its root takes no layout params from
        // a parent.
        return ViewDataBinding.<FragmentConfirmDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_confirm_delete_account, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentConfirmDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_confirm_delete_account, root, attachToRoot, component);
    }

    public static FragmentConfirmDeleteAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfirmDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to build for the view; the cast relies
        // on the view coming from this layout.
        return (FragmentConfirmDeleteAccountBinding)bind(component, view, R.layout.fragment_confirm_delete_account);
    }
}
