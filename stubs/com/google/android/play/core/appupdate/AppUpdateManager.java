// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play In-App Update): answers "no update"
// (see AppUpdateInfo); an update flow cannot start and there is no downloaded update to complete.
// setUpdateAvailable(true) (a test's own call) or -Dstubs.update.available=true: Play offers a newer version; a
// started flow is accepted by the user and the download completes at once (listeners hear DOWNLOADED on the main
// looper); completeUpdate installs it, after which no update is offered.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.os.Handler;
import android.os.Looper;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUpdateManager {
    private static volatile boolean updateAvailable = Boolean.getBoolean("stubs.update.available");
    private static volatile int installStatus = InstallStatus.UNKNOWN;
    private final Context context;
    private final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
        installStatus = InstallStatus.UNKNOWN;
    }

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = (int) info.getLongVersionCode();
        } catch (Exception ignored) {
            // unknown version: 0
        }
        return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), updateAvailable ? versionCode + 1 : versionCode,
                updateAvailable, installStatus));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
        if (!info.isUpdateTypeAllowed(appUpdateType)) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            installStatus = InstallStatus.DOWNLOADED;
            for (InstallStateUpdatedListener listener : listeners) listener.onStateUpdate(new InstallState(installStatus));
        });
        return true;
    }

    public Task<Void> completeUpdate() {
        if (installStatus != InstallStatus.DOWNLOADED) {
            return Tasks.forException(new IllegalStateException("No downloaded update to install."));
        }
        installStatus = InstallStatus.INSTALLED;
        updateAvailable = false;
        return Tasks.forResult(null);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }
}
