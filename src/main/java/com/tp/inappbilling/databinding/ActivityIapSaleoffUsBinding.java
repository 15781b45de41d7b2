/*
 * Gives typed access to thirteen views of layout R.layout.activity_iap_saleoff_us, including a
 * ConstraintLayout Guideline and a RelativeLayout alongside text and image views. The inflate and
 * bind overloads follow the same chain as the other bindings: those without a component fetch
 * DataBindingUtil's default and forward to the deprecated ones, which pass this layout id to
 * ViewDataBinding. This type shares several field names with ActivityIapSaleoffBinding but no
 * supertype besides ViewDataBinding, so code that drives both must handle each type on its own.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public abstract class ActivityIapSaleoffUsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgCloud;

    @NonNull
    public final AppCompatTextView btnStartTrial;

    /**
     * A Guideline is a zero-size ConstraintLayout helper that other views are positioned against,
     * so it shows no content.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView msg1;

    @NonNull
    public final TextView msg2;

    @NonNull
    public final RelativeLayout msgXmas;

    @NonNull
    public final AppCompatTextView tvCancelTime;

    @NonNull
    public final TextView tvRateSale;

    @NonNull
    public final AppCompatTextView tvSaleOffPrice;

    @NonNull
    public final AppCompatTextView tvTermOfUse;

    @NonNull
    public final AppCompatTextView tvYearlyPrice;

    /**
     * Parameters come in field-declaration order, and the subclass must match that order exactly.
     * msg1, msg2 and tvRateSale are all TextView, so a swapped argument would still compile.
     */
    protected ActivityIapSaleoffUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bgCloud, AppCompatTextView btnStartTrial, Guideline guidelineCenter,
            AppCompatImageView ivBackground, AppCompatImageView ivClose, TextView msg1, TextView msg2,
            RelativeLayout msgXmas, AppCompatTextView tvCancelTime, TextView tvRateSale,
            AppCompatTextView tvSaleOffPrice, AppCompatTextView tvTermOfUse, AppCompatTextView tvYearlyPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCloud = bgCloud;
        this.btnStartTrial = btnStartTrial;
        this.guidelineCenter = guidelineCenter;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.msgXmas = msgXmas;
        this.tvCancelTime = tvCancelTime;
        this.tvRateSale = tvRateSale;
        this.tvSaleOffPrice = tvSaleOffPrice;
        this.tvTermOfUse = tvTermOfUse;
        this.tvYearlyPrice = tvYearlyPrice;
    }

    /**
     * Attaches the inflated root to root only when attachToRoot is true; root may be null.
     */
    @NonNull
    public static ActivityIapSaleoffUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIapSaleoffUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIapSaleoffUsBinding>inflateInternal(inflater, R.layout.activity_iap_saleoff_us, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place the returned root view.
     */
    @NonNull
    public static ActivityIapSaleoffUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIapSaleoffUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityIapSaleoffUsBinding>inflateInternal(inflater, R.layout.activity_iap_saleoff_us, null, false, component);
    }

    public static ActivityIapSaleoffUsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null and is passed to ViewDataBinding.bind unchanged, along with this
     * layout's id.
     */
    @Deprecated
    public static ActivityIapSaleoffUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityIapSaleoffUsBinding)bind(component, view, R.layout.activity_iap_saleoff_us);
    }
}
