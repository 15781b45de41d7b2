/*
 * Declares the single injection entry point that fills a CollectionDetailFragment's fields.
 */
package com.tormevel.best.ringtones2017.ui.collectiondetail;

public interface CollectionDetailFragmentComponent {
    void inject(CollectionDetailFragment ringtoneFragment);
}
