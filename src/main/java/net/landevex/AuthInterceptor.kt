/*
 * Adds common client headers and a bearer token to every outgoing OkHttp request, then turns
 * failures into error events and analytics records. When a call comes back 401 and a token is
 * stored, it refreshes the token through AuthApi once and replays the request with the new token.
 * Concurrent refreshes are serialized on the interceptor instance. If the refresh is rejected, the
 * user is logged out and a LogoutEvent is published. Transport exceptions never escape: they
 * become synthetic responses with code 0, whose body and message carry the exception text.
 */
package net.landevex

import org.koin.core.Koin as EventScope
import org.koin.core.component.KoinComponent as CoroutineContextProvider
import org.koin.core.component.get
import app.events.ErrorEvent
import app.events.ErrorSubject
import app.events.LogoutEvent
import app.core.AccountRepository
import effects.ConfettiLauncher
import app.util2.AnalyticsTracker
import app.util2.DeviceInfo
import com.amplitude.android.Timeline
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.auth.AuthResponse
import com.valnetec.cooking.repo.AuthApi
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import session.Session
import java.io.IOException
import java.util.Locale

class AuthInterceptor: Interceptor, CoroutineContextProvider {
    private val errorBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ErrorSubject>() }
    /**
     * Every get() lookup in this class resolves against the container that
     * ConfettiLauncher.current() returns, so that container must be ready before the first
     * intercept call.
     */
    override fun getKoin(): EventScope = ConfettiLauncher.current()
    private val authApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AuthApi>() }
    /**
     * Public, and read twice: once for the outgoing Authorization header and again to decide
     * whether a 401 deserves a refresh.
     */
    val tokenStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountRepository>() }
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsTracker.instance }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder().apply {
            addHeader("x-lang", Locale.getDefault().language)
            // When Session.addItem.current() returns null, the locale's three-letter ISO country
            // code is sent instead, for example "FRA" rather than "FR".
            addHeader("x-country", Session.addItem.current() ?: Locale.getDefault().isO3Country)
            addHeader("x-platform", "android")
            // The Authorization header is added only when a token is stored; anonymous requests go
            // out without it.
            tokenStore.token
                    ?.let { addHeader("Authorization", "Bearer $it") }
            addHeader("x-deviceid", DeviceInfo.deviceId(MyApp.appContext!!))
            addHeader("x-sessionid", (analytics.timeline.state as Timeline).sessionId.toString())
        }
        // Any exception from the chain becomes a response with code 0 and the exception message as
        // its body. "Unknow error" is used when the message is null, so callers always receive a
        // Response.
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

        // Refresh the access token once and replay the request with the new one
        if (response.code == 401 && tokenStore.token != null) {
            // The first 401 response is kept so it can be closed before the replay. If the refresh
            // fails, this same response is what the method returns.
            val unauthorized = response
            // Locking on this interceptor means only one refresh runs at a time.
            synchronized(this) {
                try {
                    // The token is read inside the lock, so a thread that waited here sends the
                    // token stored by the refresh that finished before it.
                    authApi.refresh("Bearer ${tokenStore.token}").execute()
                            .let { response ->
                                val tokenResponse = Gson().fromJson(response.body()?.string(), AuthResponse::class.java)
                                if (!response.isSuccessful) {
                                    analytics.track("error", mapOf("request" to "refresh token",
                                            "code" to response.code(),
                                            "responseBody" to (response.errorBody()?.string() ?: "")))

                                    // Only a 401 or 403 from the refresh endpoint logs the user
                                    // out. Other failure codes fall through, and the original 401
                                    // is handled below.
                                    if (response.code() == 401 || response.code() == 403) {
                                        tokenStore.logout()
                                        errorBus.subject.onNext(LogoutEvent())
                                    }
                                } else {
                                    tokenStore.storeToken(tokenResponse?.accessToken)
                                    // The 401 body is closed before the replay so its connection
                                    // is released.
                                    unauthorized.close()
                                    return try {
                                        // The replay is built from the original request, not from
                                        // requestBuilder, so each header appears once. It also
                                        // adds an accept header that the first attempt did not
                                        // send.
                                        chain.proceed(
                                                request.newBuilder()
                                                        .addHeader("Authorization", "Bearer ${tokenResponse.accessToken}")
                                                        .addHeader("accept", "application/json")
                                                        .addHeader("x-lang", Locale.getDefault().language)
                                                        .addHeader("x-country", Session.addItem.current()
                                                                ?: Locale.getDefault().isO3Country)
                                                        .addHeader("x-platform", "android")
                                                        .addHeader("x-sessionid",
                                                                (analytics.timeline.state as Timeline).sessionId.toString())
                                                        .addHeader("x-deviceid", DeviceInfo.deviceId(MyApp.appContext!!))
                                                        .build()
                                        ).also {
                                            // A replay still rejected with 401 or 403 logs the
                                            // user out. Returning here skips the error-event and
                                            // analytics handling below.
                                            if (it.code == 401 || it.code == 403) {
                                                tokenStore.logout()
                                                errorBus.subject.onNext(LogoutEvent())
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        return Response.Builder()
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
                                }
                            }
                } catch (e: HttpException){
                    e.printStackTrace()
                    // Only a 401 carried by an HttpException logs the user out. Afterwards
                    // execution continues with the original 401 response.
                    if (e.code() == 401) {
                        tokenStore.logout()
                        errorBus.subject.onNext(LogoutEvent())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any other failure during refresh or replay is reported as a synthetic code-0
                    // response built from the original request.
                    return Response.Builder()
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
            }
        }
        // Branches are tried in order, so 5xx codes are caught before the catch-all. For example,
        // 0 and 404 are silent, 503 posts the server-error text, and 302 or a 401 left unrefreshed
        // posts the connection-error text.
        when(response.code) {
            0, //unknown error
            400,
            409,
            404,
            403,
            412 -> {
                /*ignore*/
            }
            in 500..599 -> {
                errorBus.subject.onNext(ErrorEvent(MyApp.appContext!!.getString(R.string.error_server_err)))
            }
            !in 0..299 -> {
                errorBus.subject.onNext(ErrorEvent(MyApp.appContext!!.getString(R.string.error_connection_err)))
            }
        }
        // Code-0 responses are never logged here. Authorization is stripped from the builder
        // before logging, and peekBody copies the body without consuming it, so the caller can
        // still read it.
        if (response.code in 300..999) {
            analytics.track("error", mapOf(
                    "request" to requestBuilder.removeHeader("Authorization").build().toString(),
                    "code" to response.code,
                    "message" to response.message,
                    "responseBody" to response.peekBody(Long.MAX_VALUE).string()
            ))
        }
        // After a failed refresh this is still the original 401 response.
        return response
    }
}
