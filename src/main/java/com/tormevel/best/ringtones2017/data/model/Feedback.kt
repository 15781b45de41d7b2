/*
 * Holds one feedback submission in nine private fields, each with a getter and a setter. Each
 * setter returns the same instance through apply, so calls can be chained, for example
 * Feedback().setEmail(e).setStar(5).
 */
package com.tormevel.best.ringtones2017.data.model

class Feedback {

    fun getAppId(): String? = appId

    fun setAppId(value: String?): Feedback {
        return apply { appId = value }
    }

    fun getContent(): String? = content

    fun setContent(value: String?): Feedback {
        return apply { content = value }
    }

    fun getCountry(): String? = country

    fun setCountry(value: String?): Feedback {
        return apply { country = value }
    }

    fun getDeviceInfo(): String? = deviceInfo

    fun setDeviceInfo(value: String?): Feedback {
        return apply { deviceInfo = value }
    }

    fun getEmail(): String? = email

    fun setEmail(value: String?): Feedback {
        return apply { email = value }
    }

    fun getFCMToken(): String? = fCMToken

    fun setFCMToken(value: String?): Feedback {
        return apply { fCMToken = value }
    }

    fun getMobileId(): String? = mobileId

    fun setMobileId(value: String?): Feedback {
        return apply { mobileId = value }
    }

    fun getStar(): Int? = star

    fun setStar(value: Int): Feedback {
        return apply { star = value }
    }

    fun getType(): String? = type

    fun setType(value: String?): Feedback {
        return apply { type = value }
    }

    private var appId: String? = null

    private var content: String? = null

    private var country: String? = null

    private var deviceInfo: String? = null

    private var email: String? = null

    private var fCMToken: String? = null

    private var mobileId: String? = null

    /**
     * Starts at 0 rather than null, and setStar accepts only a non-null Int, so getStar never
     * returns null despite its Int? type.
     */
    private var star: Int? = 0

    private var type: String? = null

}
