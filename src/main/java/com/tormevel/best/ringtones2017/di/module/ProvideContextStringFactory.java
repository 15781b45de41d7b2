/*
 * Produces a String from UserAgentModule.getUserAgent for the given Context. The module is passed
 * in by the caller as an instance, not reached through a static singleton.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideContextStringFactory {
  public static String provideContextString(UserAgentModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getUserAgent(context));
  }
}
