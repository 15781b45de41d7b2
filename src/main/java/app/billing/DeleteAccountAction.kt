/*
 * Runs onSuccess when the deletion result reports success, and runs onFailure for any other
 * status.
 */
package app.billing

import app.billing2.ApiResult
import app.billing2.ResultStatus
import app.billing2.StatusResponse

suspend fun deleteAccountAction(
    result: ApiResult<StatusResponse>,
    onSuccess: Action,
    onFailure: Action
) {
    if (result.status == ResultStatus.SUCCESS) {
        onSuccess()
    } else {
        onFailure()
    }
}
