/*
 * Gives typed access to the eleven views of layout R.layout.activity_iap_saleoff, either by
 * inflating that layout or by wrapping a view that already holds it. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. That overload hands the layout id to ViewDataBinding's inflateInternal
 * or bind. ActivityIapSaleoffBindingImpl finds the views and passes them into the protected
 * constructor. The single-argument inflate never attaches the new views to a parent, and the
 * three-argument form attaches them only when attachToRoot is true.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

/**
 * Holds direct references to the views of layout R.layout.activity_iap_saleoff, so callers reach them without
 * findViewById. Every field is set once in the constructor and is marked non-null.
 */
public abstract class ActivityIapSaleoffBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnStartTrial;

    /**
     * This is not the layout's root: ActivityIapSaleoffBindingImpl fills it from binding slot 2,
     * while the root FrameLayout sits in slot 0.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView rateSave;

    @NonNull
    public final TextView title1;

    @NonNull
    public final AppCompatTextView tvAutoRenew;

    @NonNull
    public final AppCompatTextView tvPriceSave;

    @NonNull
    public final AppCompatTextView tvSaleOffPrice;

    @NonNull
    public final AppCompatTextView tvTermOfUse;

    @NonNull
    public final AppCompatTextView tvYearlyPrice;

    protected ActivityIapSaleoffBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnStartTrial, FrameLayout frameLayout, AppCompatImageView ivBackground,
            AppCompatImageView ivClose, TextView rateSave, TextView title1, AppCompatTextView tvAutoRenew,
            AppCompatTextView tvPriceSave, AppCompatTextView tvSaleOffPrice, AppCompatTextView tvTermOfUse,
            AppCompatTextView tvYearlyPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartTrial = btnStartTrial;
        this.frameLayout = frameLayout;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.rateSave = rateSave;
        this.title1 = title1;
        this.tvAutoRenew = tvAutoRenew;
        this.tvPriceSave = tvPriceSave;
        this.tvSaleOffPrice = tvSaleOffPrice;
        this.tvTermOfUse = tvTermOfUse;
        this.tvYearlyPrice = tvYearlyPrice;
    }

    /**
     * root may be null; when attachToRoot is false, root only supplies layout parameters for the
     * new root view.
     */
    @NonNull
    public static ActivityIapSaleoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIapSaleoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIapSaleoffBinding>inflateInternal(inflater, R.layout.activity_iap_saleoff, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false, so the caller must
     * add the returned root view itself.
     */
    @NonNull
    public static ActivityIapSaleoffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIapSaleoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityIapSaleoffBinding>inflateInternal(inflater, R.layout.activity_iap_saleoff, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of building new views; the cast
     * assumes the layout id maps to this binding type.
     */
    public static ActivityIapSaleoffBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIapSaleoffBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityIapSaleoffBinding)bind(component, view, R.layout.activity_iap_saleoff);
    }
}
