/*
 * Declares the single injection entry point that fills a DetailFragment's fields.
 */
package com.tormevel.best.ringtones2017.ui.detail;

public interface DetailFragmentComponent {
    void inject(DetailFragment ringtoneFragment);
}
