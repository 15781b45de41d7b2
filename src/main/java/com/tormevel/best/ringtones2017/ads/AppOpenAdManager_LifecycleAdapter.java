/*
 * Routes androidx lifecycle events to AppOpenAdManager: the lifecycle calls callMethods for each
 * event, and it invokes the matching manager method.
 */
package com.tormevel.best.ringtones2017.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to AppOpenAdManager's @OnLifecycleEvent methods: ON_START to
 * onApplicationMoveToForeground, ON_STOP to onApplicationInBackground, ON_CREATE to
 * onApplicationBecameActive.
 */
public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receives every forwarded call and is fixed at construction.
     */
    final AppOpenAdManager adManager;

    AppOpenAdManager_LifecycleAdapter(AppOpenAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner,
                            Lifecycle.Event event,
                            boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // No manager method is bound to ON_ANY, so that pass does nothing.
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call is made directly; with one, it runs only if the logger
            // approves this method name, which keeps a method from being invoked twice for one
            // event.
            if (!hasLogger || logger.approveCall("onApplicationMoveToForeground", 1)) {
                adManager.onApplicationMoveToForeground();
            }
            // Each event matches exactly one branch, so the remaining checks are skipped.
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onApplicationInBackground", 1)) {
                adManager.onApplicationInBackground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onApplicationBecameActive", 1)) {
                adManager.onApplicationBecameActive();
            }
        }
    }
}
