/*
 * Declares the typed view fields of the dialog_purchase_vip layout and the static factories that
 * inflate or bind it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_purchase_vip, and bind ends in ViewDataBinding.bind, which build the concrete
 * binding for that layout; that subclass then passes the views it located to the protected
 * constructor, which stores them in final fields.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

/**
 * Holds view references for R.layout.dialog_purchase_vip (written by hand in the style of its siblings: the
 * generated class was not in the recovered code; the fields are those PurchaseVipDialog uses).
 */
public abstract class DialogPurchaseVipBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnReward;

    @NonNull
    public final TextView btnVip;

    @NonNull
    public final TextView btnVip3;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout loadingChangeUI;

    @NonNull
    public final TextView tvCounting;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the view
     * arguments arrive in the order the subclass reads them from its bindings array.
     */
    protected DialogPurchaseVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnReward, TextView btnVip, TextView btnVip3, ImageView imgClose,
            LinearLayout loadingChangeUI, TextView tvCounting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReward = btnReward;
        this.btnVip = btnVip;
        this.btnVip3 = btnVip3;
        this.imgClose = imgClose;
        this.loadingChangeUI = loadingChangeUI;
        this.tvCounting = tvCounting;
    }

    @NonNull
    public static DialogPurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component set through DataBindingUtil, which may be null
        // when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; root also supplies layout
        // params to the inflated view.
        return ViewDataBinding.<DialogPurchaseVipBinding>inflateInternal(inflater, R.layout.dialog_purchase_vip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no parent layout
        // params.
        return ViewDataBinding.<DialogPurchaseVipBinding>inflateInternal(inflater, R.layout.dialog_purchase_vip, null, false, component);
    }

    public static DialogPurchaseVipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPurchaseVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (DialogPurchaseVipBinding)bind(component, view, R.layout.dialog_purchase_vip);
    }
}
