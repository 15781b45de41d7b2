// Stand-in for com.google.firebase.installations.InstallationTokenResult (Firebase Installations).
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();
}
