package com.tormevel.best.ringtones2017.application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Application (singleton) component of MainApplication, as Hilt generates it: the Hilt runtime
 * reaches it through its entry points; DaggerAppComponent.AppComponentImpl implements it.
 */
public abstract class AppViewModelComponentBase implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  public abstract void injectMainApplication(MainApplication mainApplication);

  public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

  public abstract Set<Boolean> getDisabledFlags();

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return activityRetainedComponentBuilder();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return getDisabledFlags();
  }
}
