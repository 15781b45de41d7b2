package app.call

import app.api.ApiResult
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * This class adapt Retrofit Call&lt;T&gt; into Call&lt;ApiResult&lt;T>&gt;
 */
class ResultCallAdapter(
    private val resultType: Type
) : CallAdapter<Type, Call<ApiResult<Type>>> {

    /**
     * Returns T wrapped by the call as the response.
     */
    override fun responseType(): Type {
        // Retrofit converts the body to this inner type, not to ApiResult.
        return resultType
    }

    override fun adapt(call: Call<Type>): Call<ApiResult<Type>> {
        return ResultCall(call)
    }

}
