/*
 * Declares the subscription server's REST endpoints, which Retrofit turns into suspend HTTP calls,
 * with each path resolved against the base URL set when ApiClient is created. Every call sends the
 * token and app id as query parameters. The POST calls send a JSON body, while the users and
 * purchaseinfo calls carry the email and mobile id in headers. Results come back as Retrofit
 * Response objects, so the caller can check the HTTP status before using the parsed body.
 */
package app.iap

import app.billing2.BaseResponse
import app.billing2.PurchaseRequest
import app.billing2.StatusResponse
import app.billing2.UserSubscription
import request.UserRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @POST("purchase")
    suspend fun purchase(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Body body: PurchaseRequest
    ): Response<BaseResponse<UserSubscription>>

    @POST("cancelsubcription")
    suspend fun cancelSubscription(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Body body: PurchaseRequest
    ): Response<BaseResponse<UserSubscription>>

    @POST("getsubcription")
    suspend fun getSubscription(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Body body: UserRequest
    ): Response<BaseResponse<UserSubscription>>

    /**
     * This DELETE sends no body, so the user is identified only by the email and mobileid headers.
     */
    @DELETE("users")
    @Headers("Content-Type: application/json")
    suspend fun deleteUser(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Header("email") email: String,
        @Header("mobileid") mobileId: String
    ): Response<BaseResponse<StatusResponse>>

    /**
     * Unlike every other endpoint, this one parses the body straight into StatusResponse, with no
     * BaseResponse wrapper.
     */
    @GET("users")
    @Headers("Content-Type: application/json")
    suspend fun getUser(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Header("email") email: String,
        @Header("mobileid") mobileId: String
    ): Response<StatusResponse>

    @POST("signin")
    suspend fun signIn(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Body body: UserRequest
    ): Response<BaseResponse<UserSubscription>>

    @GET("purchaseinfo")
    @Headers("Content-Type: application/json")
    suspend fun getPurchaseInfo(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Header("email") email: String,
        @Header("mobileid") mobileId: String
    ): Response<BaseResponse<UserSubscription>>
}
