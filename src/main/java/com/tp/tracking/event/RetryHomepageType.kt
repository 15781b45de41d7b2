/*
 * Retry result as an integer flag: OK is 1 and NOK is 0.
 */
package com.tp.tracking.event

enum class RetryHomepageType(val value: Int) {
    OK(1),
    NOK(0);

    companion object {
        fun getValue(retry: RetryHomepageType) = retry.value
    }
}
