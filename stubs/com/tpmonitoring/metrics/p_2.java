// Stand-in for the maker's monitoring SDK (com.tpmonitoring.metrics), kept under the obfuscated names its caller
// app/metrics/MetricsLoggerHelper.kt uses: p_2 is the unit of a recorded value.
package com.tpmonitoring.metrics;

public enum p_2 {
    NONE,
    MILLISECONDS,
    SECONDS,
    COUNT
}
