// Stand-in for the maker's monitoring SDK (com.tpmonitoring.metrics), under the obfuscated names its caller
// app/metrics/MetricsLoggerHelper.kt uses: k_2 is the SDK's entry point.
// m(context, appName, secretKey, config) starts it with the system properties the caller sets
// (tpmonitoring.endpoint, .flush.interval seconds, .keepFile, .maxKeep). Recorded metrics are buffered; every
// flush interval (and on stopping) the buffer is written as one tab-separated file under <files>/tpmonitoring/ (time, app, name,
// value, unit, dimensions), sent by POST to the endpoint when one is set, and deleted once sent unless
// keepFile is true; at most maxKeep files are kept. l() gives the logger, d() stops the SDK after a last
// flush, q() releases it the same way, u(endpoint) changes the endpoint later flushes send to (guess from its
// caller's name, updateMonitoring).
package com.tpmonitoring.metrics;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class k_2 {
    private static final List<String> buffer = new ArrayList<>();
    private static File dir;
    private static String appName;
    private static volatile String endpoint;
    private static boolean keepFile;
    private static int maxKeep;
    private static ScheduledExecutorService flusher;
    private static j_2 logger;

    private k_2() {}

    public static synchronized void m(Context context, String name, String secretKey, Object config) {
        d();
        dir = new File(context.getFilesDir(), "tpmonitoring");
        dir.mkdirs();
        appName = name;
        endpoint = System.getProperty("tpmonitoring.endpoint");
        keepFile = Boolean.parseBoolean(System.getProperty("tpmonitoring.keepFile", "false"));
        maxKeep = Integer.parseInt(System.getProperty("tpmonitoring.maxKeep", "50"));
        long interval = Long.parseLong(System.getProperty("tpmonitoring.flush.interval", "30"));
        logger = new j_2();
        flusher = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "tpmonitoring-flush");
            t.setDaemon(true);
            return t;
        });
        flusher.scheduleWithFixedDelay(k_2::flush, interval, interval, TimeUnit.SECONDS);
    }

    public static synchronized j_2 l() {
        if (logger == null) throw new IllegalStateException("tpmonitoring is not started");
        return logger;
    }

    public static void u(String value) {
        endpoint = value;
    }

    public static void q() {
        d();
    }

    public static synchronized void d() {
        if (flusher == null) return;
        flusher.execute(k_2::flush);
        flusher.shutdown();
        flusher = null;
        logger = null;
    }

    static void record(String name, String value, p_2 unit, String dimensions) {
        String line = System.currentTimeMillis() + "\t" + appName + "\t" + name + "\t" + value + "\t" + unit
                + "\t" + dimensions;
        synchronized (buffer) {
            buffer.add(line);
        }
    }

    /** Stand-in only: the metrics recorded and not yet flushed (for tests). */
    public static List<String> pending() {
        synchronized (buffer) {
            return new ArrayList<>(buffer);
        }
    }

    private static void flush() {
        StringBuilder batch = new StringBuilder();
        synchronized (buffer) {
            if (buffer.isEmpty() || dir == null) return;
            for (String line : buffer) batch.append(line).append('\n');
            buffer.clear();
        }
        byte[] bytes = batch.toString().getBytes(StandardCharsets.UTF_8);
        File file = new File(dir, "metrics-" + System.currentTimeMillis() + ".tsv");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (Exception e) {
            return;
        }
        if (send(bytes) && !keepFile) file.delete();
        File[] files = dir.listFiles();
        if (files != null && files.length > maxKeep) {
            Arrays.sort(files);
            for (int i = 0; i < files.length - maxKeep; i++) files[i].delete();
        }
    }

    private static boolean send(byte[] bytes) {
        String target = endpoint;
        if (target == null || target.isEmpty()) return false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            c.setRequestProperty("Content-Type", "text/tab-separated-values; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(bytes);
            }
            int code = c.getResponseCode();
            c.disconnect();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        }
    }
}
