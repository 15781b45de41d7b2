/*
 * Passes the result's data to the callback on success and null on any other status, so null data
 * on success looks like a failure.
 */
package app.billing

import app.billing2.ApiResult
import app.billing2.ResultStatus
import app.billing2.UserSubscription

suspend fun fetchPurchaseHistoryAction(
    result: ApiResult<UserSubscription>,
    callback: ClickCallback<UserSubscription?, Unit>
) {
    if(result.status == ResultStatus.SUCCESS) {
        callback(result.data)
    } else {
        callback(null)
    }
}
