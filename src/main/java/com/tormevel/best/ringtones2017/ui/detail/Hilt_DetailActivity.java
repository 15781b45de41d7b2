/*
 * Acts as the base for DetailActivity and injects the activity once its context becomes available.
 * The constructor registers a context-available listener that calls inject. inject gets the
 * component from a lazily created ActivityComponentManager, casts it to DetailActivityComponent
 * and injects this activity, with a flag that limits it to one run. The default ViewModel factory
 * is wrapped by Hilt's activity factory so injected ViewModels can be created.
 */
package com.tormevel.best.ringtones2017.ui.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tormevel.best.ringtones2017.common.base.BaseActivity;
import com.tormevel.best.ringtones2017.common.base.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DetailActivity<VB extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseActivity<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * This is volatile so that the double-checked read in getComponentManager sees a fully built
   * manager once another thread has assigned it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag makes repeat calls to inject do nothing, so fields set by the first injection are
   * not replaced.
   */
  private boolean injected = false;

  Hilt_DetailActivity() {
    _initHiltInternal();
  }

  public ActivityComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * The unsafe cast assumes the runtime object is a DetailActivity, which holds for subclasses in
   * this package because the constructor is package-private.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DetailActivityComponent) generatedComponent()).inject((DetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The null check runs once outside the lock for speed and again inside it, so two threads racing
   * here still create only one manager.
   */
  public final ActivityComponentManager getComponentManager() {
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
      public void onContextAvailable(Context context) {inject();
      }
    });
  }

  /**
   * Other code in this class reaches the manager only through getComponentManager, which calls
   * this factory method at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @SuppressWarnings("deprecation")
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
