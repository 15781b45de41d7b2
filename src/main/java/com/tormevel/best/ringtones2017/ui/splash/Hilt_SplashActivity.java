/*
 * Base class for SplashActivity that fills in its dependencies from an ActivityComponentManager.
 * The constructor registers a listener that calls inject once the activity's context is available.
 * inject fetches the component through generatedComponent, casts it to SplashActivityInjector and
 * injects this instance, cast to SplashActivity. The component manager is created lazily and at
 * most once. The default ViewModel factory is the DefaultViewModelFactories activity factory,
 * wrapping the superclass factory.
 */
package com.tormevel.best.ringtones2017.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tormevel.best.ringtones2017.common.base.BaseActivity;
import com.tormevel.best.ringtones2017.common.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity<VB extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag guards inject, so repeated context-available callbacks inject only once.
   */
  private boolean injected = false;

  Hilt_SplashActivity() {
    super();
    _initHiltInternal();
  }

  public GeneratedComponentManager componentManager() {
    return resolveComponentManager();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivityInjector) generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager resolveComponentManager() {
    // Double-checked locking on the volatile field: the lock is taken only while the manager is
    // still null, and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return resolveComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
