/*
 * Declares the single injection entry point that fills a CollectionFragment's fields.
 */
package com.tormevel.best.ringtones2017.ui.collection;

public interface CollectionFragmentComponent {
    void inject(CollectionFragment ringtoneFragment);
}
