/*
 * Holds the CollectionViewModel's fully qualified class name as a string literal, which the
 * compiler does not check, so renaming or moving that class needs this updated by hand.
 */
package com.tormevel.best.ringtones2017.ui.collection;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CollectionViewModelClassName {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel";
  }
}
