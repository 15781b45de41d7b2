// Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform): its dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
