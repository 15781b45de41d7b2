package app.call

import app.api.ApiResult
import app.api.Failure
import app.api.HttpError
import app.api.successRange
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class is Call&lt;ApiResult&gt; implementation wrapping a Call&lt;T&gt; response.
 *
 * @param <T> the wrapped result object type
 */
internal class ResultCall<T>(proxy: Call<T>) : DelegatingCall<T, ApiResult<T>>(proxy) {

	/**
	 * The callback is reported this ResultCall rather than the inner call.
	 */
	override fun enqueueResult(callback: Callback<ApiResult<T>>) {
		proxy.enqueue(ResultCallback(callback, this))
	}

	/**
	 * The inner call is cloned because a Retrofit call runs only once.
	 */
	/** Runs the call on this thread and gives its result the same way enqueue does. */
	override fun execute(): Response<ApiResult<T>> {
		return try {
			val response = proxy.execute()
			val result: ApiResult<T> = if (response.raw().code in successRange()) ApiResult.Success(response) else HttpError(response)
			Response.success(ApiResult.wrap(result))
		} catch (e: Exception) {
			Response.success(ApiResult.fromThrowable(e))
		}
	}

	override fun copy(): ResultCall<T> {
		return ResultCall(proxy.clone())
	}

	/** This class is the comply Callback interface delegate wrapping an ApiResult response.  */
	internal class ResultCallback<T>(
		private val callback: Callback<ApiResult<T>>,
		private val owner: ResultCall<T>
	) : Callback<T> {
		/**
		 * Every outcome, including an HTTP error or an exception, reaches the caller's onResponse
		 * wrapped in an ApiResult.
		 */
		override fun onResponse(call: Call<T>, response: Response<T>) {
			var apiResult: ApiResult<T>
			// A code inside successRange yields Success, any other code yields HttpError.
			val successRange = successRange()
			try {
				val lower = successRange.first
				val upper = successRange.last
				val code = response.raw().code
				if (code in lower..upper) apiResult =  ApiResult.Success(response)
				else apiResult = HttpError(response)
			} catch (e: Exception) {
				apiResult = Failure(e)
			}

			// all failures are successful responses if we get here
			callback.onResponse(owner, Response.success(ApiResult.wrap(apiResult)))
		}

		/**
		 * Network failures are also turned into a successful Response holding an ApiResult.
		 */
		override fun onFailure(call: Call<T>, t: Throwable) {
			callback.onResponse(
				owner,
				Response.success(ApiResult.fromThrowable(t))
			)
		}
	}
}
