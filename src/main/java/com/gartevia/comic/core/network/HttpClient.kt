/*
 * Lazily builds one shared OkHttpClient with 5-second connect and read timeouts and an interceptor
 * that sends a request again when it gets a 404. Callers go through the companion's synchronized
 * lazy instance, and getOkHttpClient builds the client on the first call and returns that same
 * client afterwards.
 */
package com.gartevia.comic.core.network

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import timber.log.Timber

class HttpClient {

    private var okHttpClient: OkHttpClient? = null

    companion object {
        val instance: HttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpClient()
        }
    }

    fun getOkHttpClient(): OkHttpClient? {
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(GoogleInterceptor())
                .build()
        }
        return okHttpClient
    }

    class GoogleInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request();
            var response = chain.proceed(request)
            Timber.d("response Code = ${response.code}");
            var tryCount = 0;
            // A request gets at most four attempts: the first one plus up to three retries while
            // the code stays 404. For example, four 404s in a row return the fourth response.
            while (response.code == 404 && tryCount < 3) {
                response.close()
                tryCount++
                Timber.d("retry times: $tryCount")
                response = chain.proceed(chain.request())
            }
            return response
        }
    }
}
