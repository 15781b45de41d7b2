/*
 * Returns the fully qualified CollectionViewModel class name from CollectionViewModelClassName,
 * wrapped in a null check that a constant string always passes.
 */
package com.tormevel.best.ringtones2017.ui.collection;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CollectionViewModelBinding {
  public static String getViewModelClassName() {
    return Preconditions.checkNotNull(CollectionViewModelClassName.getViewModelClassName());
  }
}
