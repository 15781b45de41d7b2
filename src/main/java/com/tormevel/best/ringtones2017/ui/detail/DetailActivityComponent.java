/*
 * Declares the single injection entry point that fills a DetailActivity's fields.
 */
package com.tormevel.best.ringtones2017.ui.detail;

public interface DetailActivityComponent {
    void inject(DetailActivity activity);
}
