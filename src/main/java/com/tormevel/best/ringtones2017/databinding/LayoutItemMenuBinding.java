/*
 * Exposes every view of the layout_item_menu layout as a final field. These include the VIP block,
 * the downloaded, favorites, request-list, request-new-ring and login rows, and their icons and
 * texts. It also holds one bindable LeftMenuViewModel in mVm. The implementing class supplies
 * setVm, which stores the view model and schedules a rebind. getVm just reads the field back. The
 * static inflate and bind overloads route through ViewDataBinding with R.layout.layout_item_menu,
 * using DataBindingUtil's default component when none is passed. The views are fixed once the
 * constructor has run, while mVm can be replaced at any time.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel;

public abstract class LayoutItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionVip;

  @NonNull
  public final AppCompatImageView icReward;

  @NonNull
  public final AppCompatImageView iconDownloaded;

  @NonNull
  public final AppCompatImageView iconFavorites;

  @NonNull
  public final AppCompatImageView iconRequestList;

  @NonNull
  public final AppCompatImageView iconRequestNewRing;

  @NonNull
  public final AppCompatImageView imgLoginOut;

  @NonNull
  public final AppCompatImageView imgVip2;

  @NonNull
  public final FrameLayout layoutDownloaded;

  @NonNull
  public final FrameLayout layoutFavorites;

  @NonNull
  public final FrameLayout layoutLogin;

  @NonNull
  public final FrameLayout layoutRequestList;

  @NonNull
  public final FrameLayout layoutRequestNewRing;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final RelativeLayout layoutVip2;

  @NonNull
  public final AppCompatTextView msgVip1;

  @NonNull
  public final AppCompatTextView msgVip2;

  @NonNull
  public final AppCompatTextView tvLoginOut;

  @NonNull
  public final AppCompatTextView txtDownloaded;

  @NonNull
  public final AppCompatTextView txtFavorites;

  @NonNull
  public final AppCompatTextView txtRequestList;

  @NonNull
  public final AppCompatTextView txtRequestNewRing;

  @Bindable
  protected LeftMenuViewModel mVm;

  /**
   * The subclass must pass the views in exactly this order. Two arguments of the same type swapped
   * would still compile but wire the wrong views.
   */
  protected LayoutItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionVip, AppCompatImageView icReward,
      AppCompatImageView iconDownloaded, AppCompatImageView iconFavorites,
      AppCompatImageView iconRequestList, AppCompatImageView iconRequestNewRing,
      AppCompatImageView imgLoginOut, AppCompatImageView imgVip2, FrameLayout layoutDownloaded,
      FrameLayout layoutFavorites, FrameLayout layoutLogin, FrameLayout layoutRequestList,
      FrameLayout layoutRequestNewRing, ConstraintLayout layoutVip, RelativeLayout layoutVip2,
      AppCompatTextView msgVip1, AppCompatTextView msgVip2, AppCompatTextView tvLoginOut,
      AppCompatTextView txtDownloaded, AppCompatTextView txtFavorites,
      AppCompatTextView txtRequestList, AppCompatTextView txtRequestNewRing) {
    // _localFieldCount is how many observable slots the subclass watches;
    // LayoutItemMenuBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionVip = descriptionVip;
    this.icReward = icReward;
    this.iconDownloaded = iconDownloaded;
    this.iconFavorites = iconFavorites;
    this.iconRequestList = iconRequestList;
    this.iconRequestNewRing = iconRequestNewRing;
    this.imgLoginOut = imgLoginOut;
    this.imgVip2 = imgVip2;
    this.layoutDownloaded = layoutDownloaded;
    this.layoutFavorites = layoutFavorites;
    this.layoutLogin = layoutLogin;
    this.layoutRequestList = layoutRequestList;
    this.layoutRequestNewRing = layoutRequestNewRing;
    this.layoutVip = layoutVip;
    this.layoutVip2 = layoutVip2;
    this.msgVip1 = msgVip1;
    this.msgVip2 = msgVip2;
    this.tvLoginOut = tvLoginOut;
    this.txtDownloaded = txtDownloaded;
    this.txtFavorites = txtFavorites;
    this.txtRequestList = txtRequestList;
    this.txtRequestNewRing = txtRequestNewRing;
  }

  /**
   * Null is accepted; a null view model turns the menu rows' clicks into no-ops in the
   * implementation.
   */
  public abstract void setVm(@Nullable LeftMenuViewModel vm);

  @Nullable
  public LeftMenuViewModel getVm() {
    // Returns null until setVm has been called with a value.
    return mVm;
  }

  @NonNull
  public static LayoutItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated menu is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the menu detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument internal call, always with
    // R.layout.layout_item_menu.
    return ViewDataBinding.<LayoutItemMenuBinding>inflateInternal(inflater, R.layout.layout_item_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach are fixed, so the result has no parent layout parameters.
    return ViewDataBinding.<LayoutItemMenuBinding>inflateInternal(inflater, R.layout.layout_item_menu, null, false, component);
  }

  public static LayoutItemMenuBinding bind(@NonNull View view) {
    // Wraps an already inflated view, filling in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_item_menu.
    return (LayoutItemMenuBinding)bind(component, view, R.layout.layout_item_menu);
  }
}
