// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play In-App Update): what Play knows of a
// newer version. By default there is none: the installed version is the latest and no update type is allowed
// (AppUpdateManager.setUpdateAvailable: a newer version, flexible or immediate, and how far its download came).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final boolean available;
    private final int installStatus;

    AppUpdateInfo(String packageName, int availableVersionCode, boolean available, int installStatus) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.available = available;
        this.installStatus = installStatus;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return available;
    }
}
