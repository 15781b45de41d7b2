/*
 * Returns the fully qualified CollectionDetailViewModel class name from
 * CollectionDetailViewModelClassName, wrapped in a null check that the constant literal always
 * passes.
 */
package com.tormevel.best.ringtones2017.ui.collectiondetail;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CollectionDetailViewModelBinding {
  public static String getViewModelClassName() {
    return Preconditions.checkNotNull(CollectionDetailViewModelClassName.getViewModelClassName());
  }
}
