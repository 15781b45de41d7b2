/*
 * Counts one minute of app use for each value from MainApplication's timer flow and ignores the
 * value itself. For counts 1 through 10 it logs, sends an e2_use_app_<n>m event and records the
 * count in metrics; the 11th count cancels the timer.
 */
package com.tormevel.best.ringtones2017.application

import app.metrics.MetricsLoggerHelper
import app.tracking.EventTrackingConfig
import app.util.TaggedLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector triển khai FlowCollector<Int> với logic collect an toàn.
 */
class TimeUseCollector(
    private val application: MainApplication
) : FlowCollector<Int> {

    /**
     * Hàm emit bắt buộc của FlowCollector.
     */
    override suspend fun emit(value: Int) {
        try {
            // Throws CancellationException once the job is cancelled, and the catch below turns
            // that into a log line instead of a count.
            currentCoroutineContext().ensureActive()

            application.timeUseApp++

            if (application.timeUseApp > 10) {
                // Example: starting from 0, the 11th minute makes the count 11 and stops the
                // timer, so the events run from e2_use_app_1m to e2_use_app_10m.
                application.cancelJobTime() // Nên gọi hàm hủy Job an toàn
            } else {
                TaggedLogger.logDebug(MainApplication.TAG_NAME, "runJobTimeUse>>>>>>>>> time: ${application.timeUseApp}")

                EventTrackingConfig.getInstance().logEvent("e2_use_app_${application.timeUseApp}m")

                MetricsLoggerHelper.getInstance()!!.recordUseTimeApp(application.timeUseApp)
            }

        } catch (exception: CancellationException) {
            TaggedLogger.logInfo("SafeCollect", ">>>>>>>>>cancellable = ${exception.message}")
        }
    }
}
