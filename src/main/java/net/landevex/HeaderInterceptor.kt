/*
 * Adds the common client headers, with no Authorization header, to each OkHttp request and
 * forwards it. The result is then classified: exceptions become synthetic code-0 responses, chosen
 * status codes publish ErrorEvents on the shared ErrorSubject, and any code from 300 to 999 is
 * recorded as an analytics error.
 */
package net.landevex

import org.koin.core.Koin as EventScope
import org.koin.core.component.KoinComponent as CoroutineContextProvider
import org.koin.core.component.get
import app.events.ErrorEvent
import app.events.ErrorSubject
import effects.ConfettiLauncher
import app.util2.AnalyticsTracker
import app.util2.DeviceInfo
import com.amplitude.android.Timeline
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.util.Locale
import session.Session

class HeaderInterceptor: Interceptor, CoroutineContextProvider {
    private val errorBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ErrorSubject>() }
    override fun getKoin(): EventScope = ConfettiLauncher.current()
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsTracker.instance }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder().apply {
            addHeader("x-lang", Locale.getDefault().language)
            addHeader("x-country", Session.addItem.current() ?: Locale.getDefault().isO3Country)
            addHeader("x-deviceid", DeviceInfo.deviceId(MyApp.appContext!!))
            addHeader("x-platform", "android")
            addHeader("x-sessionid", (analytics.timeline.state as Timeline).sessionId.toString())
        }
        // Exceptions become a code-0 response carrying the exception message, or "Unknow error"
        // when it is null, so nothing is thrown to callers.
        val response = try {
            chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_2)
                .code(0)
                .body(e.message?.let {
                    it.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } ?: run {
                    "Unknow error".toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                })
                .message(e.message ?: "Unknow error")
                .build()
        }
        // 401 is silent here, unlike in AuthInterceptor, because this interceptor attaches no
        // token to refresh.
        when(response.code) {
            0,    //unknown error
            400,
            401,
            404,
            403,
            409,
            412 -> {
                /*ignore*/
            }
            // 501 must stay before the 500..599 range, because the first matching branch wins.
            501 -> { // Update required
                errorBus.subject.onNext(ErrorEvent("Mise a jour necessaire"))
            }
            in 500..599 -> {
                errorBus.subject.onNext(ErrorEvent(MyApp.appContext!!.getString(R.string.error_server_err)))
            }
            // Code 0 was already handled above, so this branch catches unlisted codes such as 302
            // or 429, and any code of 600 or more.
            !in 1..299 -> {
                errorBus.subject.onNext(ErrorEvent(MyApp.appContext!!.getString(R.string.error_connection_err)))
            }
        }
        // Code-0 responses fall outside this range and are never logged. peekBody leaves the
        // response body readable for the caller.
        if (response.code in 300..999) {
            analytics.track("error", mapOf(
                    "request" to requestBuilder.build().toString(),
                    "code" to response.code,
                    "responseBody" to response.peekBody(Long.MAX_VALUE).string()
            ))
        }
        return response
    }
}
