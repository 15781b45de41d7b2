/*
 * Declares typed views of the fragment_profile layout, among them a back button, a progress bar, a
 * ringtone list and an empty-state text, plus two bindable variables: a RingtoneAdapter and a
 * ListRingToneViewModel. Views are assigned once in the constructor, in the order the concrete
 * binding passes them. The abstract setters leave storing and rebinding to
 * FragmentProfileBindingImpl, which hands the adapter to the list and observes a flag of the view
 * model; the getters only read the protected fields. Static factories inflate the layout or wrap
 * an existing view.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter;
import com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel;

/**
 * Typed view fields for the fragment_profile layout. They are final and set once in the constructor.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBackProfile;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout mainLayoutProfile;

  @NonNull
  public final RecyclerView recycleRingtoneProfile;

  @NonNull
  public final AppCompatTextView textEmpty;

  @NonNull
  public final AppCompatTextView titleProfile;

  /**
   * Stored by the subclass's setAdapter and null until then; a null value is passed to the list
   * unchanged on the next rebind.
   */
  @Bindable
  protected RingtoneAdapter mAdapter;

  /**
   * Stored by the subclass's setVm; on rebind the subclass reads getGoneEmpty() from it, and a
   * null vm yields false for that flag.
   */
  @Bindable
  protected ListRingToneViewModel mVm;

  /**
   * Parameter order must match the subclass call, which passes slot 6 for recycleRingtoneProfile
   * between slots 3 and 4, so the slot numbers do not follow this order.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBackProfile, ProgressBar loadingView, ConstraintLayout mainLayoutProfile, RecyclerView recycleRingtoneProfile, AppCompatTextView textEmpty, AppCompatTextView titleProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackProfile = btnBackProfile;
    this.loadingView = loadingView;
    this.mainLayoutProfile = mainLayoutProfile;
    this.recycleRingtoneProfile = recycleRingtoneProfile;
    this.textEmpty = textEmpty;
    this.titleProfile = titleProfile;
  }

  /**
   * Abstract; the subclass stores the value into mAdapter, sets a dirty bit and requests a rebind,
   * so getAdapter returns it right away while the list updates on the next pass.
   */
  public abstract void setAdapter(@Nullable RingtoneAdapter Adapter);

  @Nullable
  public RingtoneAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable ListRingToneViewModel Vm);

  @Nullable
  public ListRingToneViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_profile, null, false, component);
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.fragment_profile);
  }
}
