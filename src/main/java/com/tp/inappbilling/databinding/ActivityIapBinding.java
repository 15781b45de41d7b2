/*
 * Declares typed handles to the views of R.layout.activity_iap and the static factories that
 * produce them. The inflate overloads inflate that layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a tree that is already inflated. Both paths yield a concrete
 * subclass, whose constructor passes every looked-up view into the constructor here. Each field is
 * public final and set once there, so callers read views directly instead of searching the tree.
 */
package com.tp.inappbilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public abstract class ActivityIapBinding extends ViewDataBinding {
    /**
     * A LinearLayout, not a Button, so any click listener is attached to the container itself.
     */
    @NonNull
    public final LinearLayout btnStartTrial;

    /**
     * A ConstraintLayout Group applies its visibility to all of the views it references, so
     * changing this one field shows or hides all of them together.
     */
    @NonNull
    public final Group groupSaleOff;

    /**
     * Declared as a plain View, while guideline2 is a Guideline. Each declared type must match the
     * cast the subclass applies to the same slot.
     */
    @NonNull
    public final View guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final View guideline3;

    @NonNull
    public final View guideline4;

    @NonNull
    public final AppCompatImageView imgChristmas;

    @NonNull
    public final AppCompatImageView imgPro;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout layoutFeature;

    /**
     * A plain ImageView with no checked state of its own; the same holds for rdbYear.
     */
    @NonNull
    public final ImageView rdbMonth;

    @NonNull
    public final ImageView rdbYear;

    @NonNull
    public final AppCompatTextView tvAdFree;

    @NonNull
    public final AppCompatTextView tvAppNamePro;

    @NonNull
    public final AppCompatTextView tvAutoRenew;

    @NonNull
    public final AppCompatTextView tvChoosePlan;

    @NonNull
    public final AppCompatTextView tvMonthly;

    @NonNull
    public final AppCompatTextView tvMonthlyPrice;

    @NonNull
    public final AppCompatTextView tvNoel;

    @NonNull
    public final AppCompatTextView tvRegular;

    @NonNull
    public final AppCompatTextView tvRequestRing;

    @NonNull
    public final AppCompatTextView tvSaleOffCountdown;

    @NonNull
    public final AppCompatTextView tvSaleOffCountdownPrefix;

    @NonNull
    public final AppCompatTextView tvSaleOffPrice;

    @NonNull
    public final AppCompatTextView tvSaleRate;

    @NonNull
    public final AppCompatTextView tvTermOfUse;

    @NonNull
    public final AppCompatTextView tvUnlock;

    @NonNull
    public final AppCompatTextView tvYearSave;

    @NonNull
    public final AppCompatTextView tvYearSave2;

    @NonNull
    public final AppCompatTextView tvYearly;

    @NonNull
    public final AppCompatTextView tvYearlyPrice;

    /**
     * A plain View, while viewBlackYear is declared as an ImageView.
     */
    @NonNull
    public final View viewBlack;

    @NonNull
    public final ImageView viewBlackYear;

    /**
     * One of four ConstraintLayout handles; the subclass casts the matching slots to the same
     * type.
     */
    @NonNull
    public final ConstraintLayout viewContainerIAP;

    @NonNull
    public final ConstraintLayout viewGroupPackMonth;

    @NonNull
    public final ConstraintLayout viewGroupPackYear;

    @NonNull
    public final View viewHelper;

    @NonNull
    public final ConstraintLayout viewSaleOffPrice;

    /**
     * Parameter order is the contract with the subclass. Each argument goes to the field of the
     * same name, so swapping two arguments of the same type still compiles but silently swaps the
     * views. _localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivityIapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout btnStartTrial, Group groupSaleOff, View guideline1, Guideline guideline2,
        View guideline3, View guideline4, AppCompatImageView imgChristmas,
        AppCompatImageView imgPro, AppCompatImageView ivBackground, AppCompatImageView ivClose,
        LinearLayout layoutFeature, ImageView rdbMonth, ImageView rdbYear,
        AppCompatTextView tvAdFree, AppCompatTextView tvAppNamePro, AppCompatTextView tvAutoRenew,
        AppCompatTextView tvChoosePlan, AppCompatTextView tvMonthly,
        AppCompatTextView tvMonthlyPrice, AppCompatTextView tvNoel, AppCompatTextView tvRegular,
        AppCompatTextView tvRequestRing, AppCompatTextView tvSaleOffCountdown,
        AppCompatTextView tvSaleOffCountdownPrefix, AppCompatTextView tvSaleOffPrice,
        AppCompatTextView tvSaleRate, AppCompatTextView tvTermOfUse, AppCompatTextView tvUnlock,
        AppCompatTextView tvYearSave, AppCompatTextView tvYearSave2, AppCompatTextView tvYearly,
        AppCompatTextView tvYearlyPrice, View viewBlack, ImageView viewBlackYear,
        ConstraintLayout viewContainerIAP, ConstraintLayout viewGroupPackMonth,
        ConstraintLayout viewGroupPackYear, View viewHelper, ConstraintLayout viewSaleOffPrice) {
        // Must come first so that the base class records the component and root before any field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartTrial = btnStartTrial;
        this.groupSaleOff = groupSaleOff;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.imgChristmas = imgChristmas;
        this.imgPro = imgPro;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.layoutFeature = layoutFeature;
        this.rdbMonth = rdbMonth;
        this.rdbYear = rdbYear;
        this.tvAdFree = tvAdFree;
        this.tvAppNamePro = tvAppNamePro;
        this.tvAutoRenew = tvAutoRenew;
        this.tvChoosePlan = tvChoosePlan;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvNoel = tvNoel;
        this.tvRegular = tvRegular;
        this.tvRequestRing = tvRequestRing;
        this.tvSaleOffCountdown = tvSaleOffCountdown;
        this.tvSaleOffCountdownPrefix = tvSaleOffCountdownPrefix;
        this.tvSaleOffPrice = tvSaleOffPrice;
        this.tvSaleRate = tvSaleRate;
        this.tvTermOfUse = tvTermOfUse;
        this.tvUnlock = tvUnlock;
        this.tvYearSave = tvYearSave;
        this.tvYearSave2 = tvYearSave2;
        this.tvYearly = tvYearly;
        this.tvYearlyPrice = tvYearlyPrice;
        this.viewBlack = viewBlack;
        this.viewBlackYear = viewBlackYear;
        this.viewContainerIAP = viewContainerIAP;
        this.viewGroupPackMonth = viewGroupPackMonth;
        this.viewGroupPackYear = viewGroupPackYear;
        this.viewHelper = viewHelper;
        this.viewSaleOffPrice = viewSaleOffPrice;
    }

    /**
     * attachToRoot is passed through; when it is true, the inflated tree is added to root. The
     * component comes from DataBindingUtil's default, which is null unless one has been set.
     */
    @NonNull
    public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as Object and is deprecated; the non-deprecated overloads delegate here
     * with the default component.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated and which binding class the result must be,
        // hence the unchecked generic call.
        return ViewDataBinding.<ActivityIapBinding>inflateInternal(inflater, R.layout.activity_iap, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityIapBinding>inflateInternal(inflater, R.layout.activity_iap, null, false, component);
    }

    /**
     * The view should be the root of an inflated activity_iap layout, since the binding is
     * resolved by that layout id.
     */
    public static ActivityIapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIapBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup for R.layout.activity_iap producing a binding of this
        // type.
        return (ActivityIapBinding)bind(component, view, R.layout.activity_iap);
    }
}
