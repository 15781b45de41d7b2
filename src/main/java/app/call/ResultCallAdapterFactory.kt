/*
 * Retrofit asks this factory for an adapter for each service method return type. It returns a
 * ResultCallAdapter only when that type is Call<ApiResult<X>>, passing X on as the body type. For
 * any other type it returns null, so Retrofit moves on to other factories. The private constructor
 * means instances come only from create().
 */
package app.call

import app.api.ApiResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * This class is implementation of [CallAdapter.Factory]
 */
class ResultCallAdapterFactory private constructor() :
    CallAdapter.Factory() {

    override operator fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): ResultCallAdapter? {
        var adapter: ResultCallAdapter? = null

        if (getRawType(returnType) == Call::class.java) {
            val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
            // For Call<ApiResult<User>>, responseType is ApiResult<User> and the adapter is built
            // with User.
            if (getRawType(responseType) == ApiResult::class.java) {

                // get result type
                val resultType: Type =
                    getParameterUpperBound(0, responseType as ParameterizedType)

                // create the adapter
                adapter = ResultCallAdapter(resultType)
            }
        }
        return adapter
    }

    companion object {
        fun create(): ResultCallAdapterFactory {
            return ResultCallAdapterFactory()
        }
    }
}
