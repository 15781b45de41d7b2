package com.tormevel.best.ringtones2017.ui.collectiondetail;

import internal.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CollectionDetailViewModelBinding implements ViewModelKeyProvider {
  // Forwards the CollectionDetail class-name literal through checkNotNull. Renaming the ViewModel
  // means changing the literal this reads.
  public static String getViewModelClassName() {
    return ViewModelClassNameResolver.checkNotNull(CollectionDetailViewModelClassName.getViewModelClassName());
  }
}
