package com.tormevel.best.ringtones2017.ui.collection;

import internal.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CollectionViewModelBinding implements ViewModelKeyProvider {
  // Forwards the class-name literal through checkNotNull. Renaming the ViewModel means changing
  // the literal this reads.
  public static String getViewModelClassName() {
    return ViewModelClassNameResolver.checkNotNull(CollectionViewModelClassName.getViewModelClassName());
  }
}
