/*
 * Sends the app's subscription purchase, cancellation, lookup, sign-in and account deletion
 * requests through the Retrofit ApiService and passes each response to apiCall or rawApiCall with
 * a transform that shapes the ApiResult. Purchase, lookup, cancellation and sign-in map the
 * returned subscription into a SubscriptionStatus through its FACTORY, while the user check,
 * purchase history and deletion hand the parsed body on unchanged. A single shared ApiClient lives
 * in the companion object: getInstance builds it on first use, and createInstance wires OkHttp
 * with the gzip header interceptor, Gson conversion and a base URL taken from the Application.
 */
package app.iap

import android.app.Application
import app.billing2.ApiResult
import app.billing2.PurchaseRequest
import app.billing2.StatusResponse
import app.billing2.SubscriptionStatus
import app.billing2.UserSubscription
import app.config.AppConfigProvider
import okhttp3.OkHttpClient
import request.UserRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(private val apiService: ApiService) {

    suspend fun registerSubscription(
        token: String,
        purchase: PurchaseRequest
    ): ApiResult<SubscriptionStatus> {
        // The app id in the query comes from the purchase body itself, so the query and the body
        // name the same app.
        return apiCall(
            call = { apiService.purchase(token, purchase.appId, purchase) },
            transform = { SubscriptionStatus.FACTORY.fromSubscription(it) }
        )
    }

    suspend fun fetchUserPurchases(
        token: String,
        appId: String,
        email: String,
        mobileId: String,
        deviceId: String
    ): ApiResult<SubscriptionStatus> {
        return apiCall(
            call = { apiService.getSubscription(token, appId, UserRequest(appId, email, deviceId, mobileId)) },
            transform = { SubscriptionStatus.FACTORY.fromSubscription(it) }
        )
    }

    suspend fun cancelSubscription(
        token: String,
        purchase: PurchaseRequest
    ): ApiResult<SubscriptionStatus> {
        return apiCall(
            call = { apiService.cancelSubscription(token, purchase.appId, purchase) },
            transform = { SubscriptionStatus.FACTORY.fromSubscription(it) }
        )
    }

    suspend fun signIn(
        token: String,
        appId: String,
        email: String,
        mobileId: String,
        deviceId: String
    ): ApiResult<SubscriptionStatus> {
        return apiCall(
            call = { apiService.signIn(token, appId, UserRequest(appId, email, mobileId, deviceId)) },
            transform = { SubscriptionStatus.FACTORY.fromSubscription(it) }
        )
    }

    suspend fun checkUSer(
        token: String,
        appId: String,
        email: String,
        mobileId: String
    ): ApiResult<StatusResponse> {
        // rawApiCall is used here because getUser returns a bare StatusResponse, while every other
        // endpoint wraps its result in BaseResponse.
        return rawApiCall(
            call = { apiService.getUser(token, appId, email, mobileId) },
            transform = { it }
        )
    }

    suspend fun fetchPurchaseHistory(
        token: String,
        appId: String,
        email: String,
        mobileId: String
    ): ApiResult<UserSubscription> {
        return apiCall(
            call = { apiService.getPurchaseInfo(token, appId, email, mobileId) },
            transform = { it }
        )
    }

    suspend fun deleteAccount(
        token: String,
        appId: String,
        email: String,
        mobileId: String
    ): ApiResult<StatusResponse> {
        return apiCall(
            call = { apiService.deleteUser(token, appId, email, mobileId) },
            transform = { it }
        )
    }

    companion object {

        /**
         * Shared client; it stays null until getInstance or createInstance first runs.
         */
        private var instance: ApiClient? = null

        @Synchronized
        fun getInstance(app: Application): ApiClient {
            // Both methods lock the companion object, and the lock is reentrant, so calling
            // createInstance from here cannot deadlock, and two threads cannot build two clients
            // at once.
            if (instance == null) {
                createInstance(app)
            }
            return instance!!
        }

        @Synchronized
        fun createInstance(app: Application): ApiClient {
            // An Application that implements AppConfigProvider supplies its own server, and any
            // other Application falls back to the fixed default URL.
            val baseUrl = if (app is AppConfigProvider) app.iAPServer
                else "https://iap.example/iap-subcription/rest/"

            val client = OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(GzipHeaderInterceptor(app.packageName))
                .build()

            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            instance = ApiClient(retrofit.create(ApiService::class.java))
            return instance!!
        }
    }
}
