/*
 * Declares the single injection entry point that fills a ConfirmDeleteAccountFragment's fields.
 */
package com.tormevel.best.ringtones2017.ui.account;

public interface ConfirmDeleteAccountFragmentComponent {
    void inject(ConfirmDeleteAccountFragment ringtoneFragment);
}
