package net.common

import com.valnetec.cooking.MyApp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app version with every request of both clients; the backend answers 501 to a version
 * that must be updated (see HeaderInterceptor).
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = MyApp.appContext!!
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return chain.proceed(chain.request().newBuilder().header("x-version", version ?: "").build())
    }
}
