/*
 * Holds mutable notification-permission tracking values and copies them into a
 * TrackingNotifyPermission for reporting. Fields start from fixed defaults, and callers set them
 * before converting.
 */
package app.notify

import com.tp.tracking.event.ConditionNotifyRequest
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingNotifyPermission

class NotifyPermissionState {
    var openTime: Int = 0
    var popupExplain: StatusType = StatusType.CANCEL
    var bySystem: StatusType = StatusType.OK
    var bySettingSystem: StatusType = StatusType.NOK
    /**
     * Code outside this class can read condition but cannot assign it.
     */
    var condition : ConditionNotifyRequest = ConditionNotifyRequest.NONE
        private set
    var status: StatusType = StatusType.NOK

    /**
     * Builds a new tracking object on each call and copies the current values into it.
     */
    fun toTrackingNotifyPermission(): TrackingNotifyPermission {
        return TrackingNotifyPermission().also {
            it.open_time = openTime
            it.popup_explain = popupExplain
            it.by_system = bySystem
            it.by_setting_system = bySettingSystem
            it.condition = condition
            it.status = status
        }
    }

    override fun toString(): String {
        return "openTime: $openTime - bySystem: $bySystem - bySettingSystem: $bySettingSystem"+
                "- condition: $condition - popupExplain: $popupExplain - status: $status"
    }
}
