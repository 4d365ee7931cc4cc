/*
 * Sets per-call connect, write and read timeouts from annotations on the Retrofit interface method
 * that produced the request. The method is found through the Invocation tag that Retrofit attaches
 * to the request. For each kind of timeout, a dedicated annotation takes precedence over the
 * combined Timeout annotation. A negative value in the combined annotation leaves the client's
 * default in place.
 */
package com.lanmezo.universal.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.lang.reflect.Method

private const val TAG = "TimeoutInterceptor"

/**
 * Applies the connect, write and read timeouts declared by [Timeout] annotations on the
 * invoked Retrofit method to the current call.
 */
internal open class TimeoutInterceptor : Interceptor {
	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		var newChain: Interceptor.Chain = chain
		val request: Request = chain.request()
		// Requests without an Invocation tag skip all adjustments and proceed with the chain's
		// existing timeouts.
		val invocation = request.tag(Invocation::class.java)
		val method: Method? = invocation?.method()
		var timeout: Timeout?
		if(method != null) {
			timeout = method.getAnnotation(Timeout::class.java)
			val connect = method.getAnnotation(Timeout.Connect::class.java)
			val write = method.getAnnotation(Timeout.Write::class.java)
			val read = method.getAnnotation(Timeout.Read::class.java)
			if(connect != null) {
				// Each with-call returns a new chain, so the result is reassigned and later
				// settings build on it.
				newChain = newChain.withConnectTimeout(connect.value.toInt(), connect.unit)
			} else if(timeout != null && timeout.connect >= 0) {
				newChain = newChain.withConnectTimeout(timeout.connect, timeout.unit)
			}
			if(write != null) {
				newChain = newChain.withWriteTimeout(write.value.toInt(), write.unit)
			} else if(timeout != null && timeout.write >= 0) {
				newChain = newChain.withWriteTimeout(timeout.write, timeout.unit)
			}
			if(read != null) {
				newChain = newChain.withReadTimeout(read.value.toInt(), read.unit)
			} else if(timeout != null && timeout.read >= 0) {
				newChain = newChain.withReadTimeout(timeout.read, timeout.unit)
			}
		}
		// The adjusted chain proceeds with the unmodified request.
		return newChain.proceed(request)
	}
}
