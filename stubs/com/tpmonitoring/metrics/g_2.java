// Stand-in for the maker's monitoring SDK (com.tpmonitoring.metrics), under the obfuscated names its caller
// app/metrics/MetricsLoggerHelper.kt uses: g_2 records metrics under one set of dimensions ("k=v,k=v").
// a(name, value, unit) records a value (a duration), b(name, count) a count; both go to k_2's buffer.
package com.tpmonitoring.metrics;

public final class g_2 {
    private final String dimensions;

    g_2(String dimensions) {
        this.dimensions = dimensions;
    }

    public void a(String name, double value, p_2 unit) {
        k_2.record(name, String.valueOf(value), unit, dimensions);
    }

    public void b(String name, int value) {
        k_2.record(name, String.valueOf(value), p_2.COUNT, dimensions);
    }
}
