// Stand-in for the maker's monitoring SDK (com.tpmonitoring.metrics), under the obfuscated names its caller
// app/metrics/MetricsLoggerHelper.kt uses: j_2 is the app's logger; d(dimensions) gives a recorder for them.
package com.tpmonitoring.metrics;

public final class j_2 {
    j_2() {}

    public g_2 d(String dimensions) {
        return new g_2(dimensions);
    }
}
