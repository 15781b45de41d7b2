// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): topic subscriptions,
// kept for the process; each task completes at once. No messages come from a server here: a message is
// delivered by starting the app's FirebaseMessagingService with an intent (see FirebaseMessagingService).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean autoInitEnabled = true;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** Stand-in only: the topics this process is subscribed to, for tests. */
    public Set<String> getSubscribedTopics() {
        return new LinkedHashSet<>(topics);
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
