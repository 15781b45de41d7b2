/*
 * Holds the DetailViewModel's fully qualified class name as a literal that must match that class's
 * real package and name.
 */
package com.tormevel.best.ringtones2017.ui.detail;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetailViewModelClassName {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.detail.DetailViewModel";
  }
}
