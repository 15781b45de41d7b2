package com.tormevel.best.ringtones2017.ui.detail;

import internal.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetailViewModelBinding implements ViewModelKeyProvider {
  // Forwards the Detail class-name literal through checkNotNull. Renaming the ViewModel means
  // changing the literal this reads.
  public static String getViewModelClassName() {
    return ViewModelClassNameResolver.checkNotNull(DetailViewModelClassName.getViewModelClassName());
  }
}
