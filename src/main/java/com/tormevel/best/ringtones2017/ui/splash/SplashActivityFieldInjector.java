/*
 * Static setters that assign each dependency straight to a SplashActivity field, one method per
 * field, with no null check or other logic.
 */
package com.tormevel.best.ringtones2017.ui.splash;

import app.homepage.InitConfigUseCase;

import app.homepage.LoadRemoteConfigUseCase;

import consent.AnalyticsHelper;

public final class SplashActivityFieldInjector {
  public static void injectGoogleMobileAdsConsentManager(SplashActivity instance,
      AnalyticsHelper googleMobileAdsConsentManager) {
    instance.googleMobileAdsConsentManager = googleMobileAdsConsentManager;
  }

  /**
   * Stores the given InitConfigUseCase in the field named initPrivateKeyUseCase.
   */
  public static void injectInitPrivateKeyUseCase(SplashActivity instance,
      InitConfigUseCase initPrivateKeyUseCase) {
    instance.initPrivateKeyUseCase = initPrivateKeyUseCase;
  }

  public static void injectLoadRemoteConfigUseCase(SplashActivity instance,
      LoadRemoteConfigUseCase loadRemoteConfigUseCase) {
    instance.loadRemoteConfigUseCase = loadRemoteConfigUseCase;
  }
}
