/*
 * Declares the single injection entry point that fills a ManageAccountFragment's fields.
 */
package com.tormevel.best.ringtones2017.ui.account;

public interface ManageAccountFragmentComponent {
    void inject(ManageAccountFragment ringtoneFragment);
}
