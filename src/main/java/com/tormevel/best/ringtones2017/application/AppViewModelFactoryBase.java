package com.tormevel.best.ringtones2017.application;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * View-model component, as Hilt generates it: the map of view-model providers by class name that
 * HiltViewModelFactory reads; DaggerAppComponent.ViewModelComponentImpl implements it.
 */
public abstract class AppViewModelFactoryBase implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public abstract Map<String, Provider<ViewModel>> getViewModelMap();

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return getViewModelMap();
  }
}
