// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase Installations): this install's
// auth token, a random id made on first use and kept in the app's preferences; forceRefresh makes a new one.
// The task completes at once.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;
    private final SharedPreferences prefs;

    private FirebaseInstallations(Context context) {
        prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        String token = prefs.getString("auth_token", null);
        if (token == null || forceRefresh) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("auth_token", token).apply();
        }
        final String result = token;
        return Tasks.forResult(new InstallationTokenResult() {
            @Override
            public String getToken() {
                return result;
            }
        });
    }
}
