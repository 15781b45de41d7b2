/*
 * Holds the CollectionDetailViewModel's fully qualified class name as an unchecked string literal,
 * so moving or renaming that class needs this edited by hand.
 */
package com.tormevel.best.ringtones2017.ui.collectiondetail;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CollectionDetailViewModelClassName {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel";
  }
}
