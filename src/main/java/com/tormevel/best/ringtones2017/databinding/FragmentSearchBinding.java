/*
 * Declares the typed handle for the search layout: twelve views, including the app's SearchView
 * and three RecyclerViews, plus two bindable slots for a KeywordsAdapter and a SearchViewModel.
 * The subclass implements setAdapterKeyword and setVm, and the getters only return the stored
 * fields. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_search. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.tormevel.best.ringtones2017.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormevel.best.ringtones2017.ui.adapter.KeywordsAdapter;
import com.tormevel.best.ringtones2017.ui.search.SearchView;
import com.tormevel.best.ringtones2017.ui.search.SearchViewModel;

/**
 * Typed view fields for the fragment_search layout. They are final and set once in the constructor.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBackSearch;

  @NonNull
  public final AppCompatTextView buttonAdRequest;

  @NonNull
  public final AppCompatImageView buttonClear;

  @NonNull
  public final AppCompatImageView buttonSearchTop;

  @NonNull
  public final AppCompatImageView imgSearchEmpty;

  /**
   * Typed as the app's own SearchView from ui.search, not the platform widget. The cast in the
   * subclass throws ClassCastException if the layout uses another class.
   */
  @NonNull
  public final SearchView inputSearch;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView listSearchRingtone;

  @NonNull
  public final RecyclerView rvContainerKeyWord;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final AppCompatTextView titleKeyword;

  @NonNull
  public final AppCompatTextView tvEmptyResult;

  /**
   * Null until setAdapterKeyword runs. The subclass hands it to rvContainerKeyWord.setAdapter.
   */
  @Bindable
  protected KeywordsAdapter mAdapterKeyword;

  /**
   * Null until setVm runs. The subclass reads its listKeywordSearch LiveData from here.
   */
  @Bindable
  protected SearchViewModel mVm;

  /**
   * The search subclass passes 1 for _localFieldCount, reserving one observed slot for the keyword
   * LiveData.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBackSearch, AppCompatTextView buttonAdRequest, AppCompatImageView buttonClear, AppCompatImageView buttonSearchTop, AppCompatImageView imgSearchEmpty, SearchView inputSearch, ConstraintLayout layoutContainer, RecyclerView listSearchRingtone, RecyclerView rvContainerKeyWord, RecyclerView rvSuggestion, AppCompatTextView titleKeyword, AppCompatTextView tvEmptyResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackSearch = btnBackSearch;
    this.buttonAdRequest = buttonAdRequest;
    this.buttonClear = buttonClear;
    this.buttonSearchTop = buttonSearchTop;
    this.imgSearchEmpty = imgSearchEmpty;
    this.inputSearch = inputSearch;
    this.layoutContainer = layoutContainer;
    this.listSearchRingtone = listSearchRingtone;
    this.rvContainerKeyWord = rvContainerKeyWord;
    this.rvSuggestion = rvSuggestion;
    this.titleKeyword = titleKeyword;
    this.tvEmptyResult = tvEmptyResult;
  }

  /**
   * Implementations store the adapter and mark it dirty so the next pass attaches it again. null
   * is accepted.
   */
  public abstract void setAdapterKeyword(@Nullable KeywordsAdapter AdapterKeyword);

  @Nullable
  public KeywordsAdapter getAdapterKeyword() {
    // Returns the last adapter passed to setAdapterKeyword, or null.
    return mAdapterKeyword;
  }

  /**
   * Implementations store the view model and mark it dirty so the next pass reads its keyword list
   * again.
   */
  public abstract void setVm(@Nullable SearchViewModel Vm);

  @Nullable
  public SearchViewModel getVm() {
    // Returns the last view model passed to setVm, or null.
    return mVm;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    // view must be the root of a fragment_search tree. The library result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The shorter overloads route here, or to the two-argument form, with
    // the default component.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, com.tormevel.best.ringtones2017.R.layout.fragment_search, null, false, component);
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchBinding)bind(component, view, com.tormevel.best.ringtones2017.R.layout.fragment_search);
  }
}
