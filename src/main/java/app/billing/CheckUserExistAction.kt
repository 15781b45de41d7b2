/*
 * Turns the result of a user-existence check into a boolean callback: true for response status
 * 200, false for 524.
 */
package app.billing

import app.billing2.ApiResult
import app.billing2.ResultStatus
import app.billing2.StatusResponse

suspend fun checkUserExistAction(
    result: ApiResult<StatusResponse>,
    callback: ClickCallback<Boolean, Unit>
) {
    result.data?.let { response ->
        if (result.status == ResultStatus.SUCCESS){
            if (response.status == 200){
                callback.invoke(true)
            } else if (response.status == 524){
                callback.invoke(false)
            }
        }
    }
}
