// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging). Each start
// intent is handled on the service's own background thread, as the SDK does: action
// com.google.firebase.MESSAGING_EVENT (the action a service declares in the manifest),
// com.google.android.c2dm.intent.RECEIVE or none delivers its extras as a RemoteMessage to onMessageReceived;
// com.google.firebase.messaging.NEW_TOKEN delivers the "token" extra to onNewToken. The service stops itself once
// no intent is left.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int pending;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            pending++;
        }
        executor.execute(() -> {
            try {
                if (intent != null) handleIntent(intent);
            } finally {
                synchronized (this) {
                    if (--pending == 0) stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent.getAction() == null || ACTION_MESSAGING_EVENT.equals(intent.getAction())
                || ACTION_RECEIVE.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
