/*
 * Turns Retrofit failures into values: the factory claims only methods returning Call<Result<T>>,
 * has Retrofit convert bodies as T, and wraps each call in ResultCall, which forwards to the real
 * call and hands every answer or exception to onResponse as a Result.
 */
package network

import app.result.Result
import com.lanletec.free.ganesa.common.network.NetException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the service methods return `Result<T>`: a 2xx answer with a body is `Success`, any other
 * answer (the interceptor's 901/902/905 too) or a failed call is `Failure(code, message)`.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next factory, so raw or non-Call return types are
        // left to others.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }
}

private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {
    private fun toResult(response: Response<T>): Result<T> {
        val body = response.body()
        // A 2xx with no body fails too: a 204 gives Failure(204, message).
        return if (response.isSuccessful && body != null) Result.Success(body)
        else Result.Failure(response.code(), response.message())
    }

    /**
     * Only a NetException keeps its errorCode; any other throwable gets -1, with its message or
     * else its toString.
     */
    private fun toResult(t: Throwable): Result<T> =
        Result.Failure((t as? NetException)?.errorCode ?: -1, t.message ?: t.toString())

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(this@ResultCall, Response.success(toResult(response)))
            }

            // Failures go through onResponse too, so the caller's onFailure is never called by
            // this wrapper.
            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(toResult(t)))
            }
        })
    }

    override fun execute(): Response<Result<T>> = Response.success(toResult(delegate.execute()))

    /**
     * A Retrofit call runs once, so clone wraps a fresh delegate to keep retries mapped to Result.
     */
    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
