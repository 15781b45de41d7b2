package com.tormevel.best.ringtones2017.application;

import com.tormevel.best.ringtones2017.ui.detail.DetailActivityComponent;
import com.tormevel.best.ringtones2017.ui.main.MainActivityInjector;
import com.tormevel.best.ringtones2017.ui.splash.SplashActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Activity component, as Hilt generates it: the activities' injectors and the view-model factory
 * entry point; DaggerAppComponent.ActivityComponentImpl implements it.
 */
public abstract class AppComponentBase implements ActivityComponent, GeneratedComponent,
    SplashActivityInjector, MainActivityInjector, DetailActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  public abstract ViewModelComponentBuilder viewModelComponentBuilder();

  public abstract Set<String> getViewModelKeys();

  public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactoryBuilder();

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getViewModelFactoryBuilder();
  }
}
