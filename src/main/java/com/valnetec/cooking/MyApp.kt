package com.valnetec.cooking

import actions.ScreenActionLambda
import android.app.Application
import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import app.data.AppDependencies
import android.os.AsyncTask
import app.flow2.ActivityLifecycleTracker
import app.flow2.SdkState
import app.insights.db.PrefsHelper
import app.task.ConfigLoadTask
import io.flutter.embedding.engine.FlutterEngine
import org.koin.core.context.startKoin

/**
 * The application: it starts Koin and holds what the screens share (the app context, the
 * backend addresses, the media data source, the push token and the Flutter engine).
 */
class MyApp : Application() {
    val deps: AppDependencies by lazy { AppDependencies() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        com.google.firebase.FirebaseApp.initializeApp(this) // from Firebase's settings (google_app_id), as its init provider does on a device
        com.bumptech.glide.Glide.get(this).registry.prepend(String::class.java, java.io.InputStream::class.java, AvatarHost.Factory())
        startKoin { ScreenActionLambda(0, this@MyApp, emptyMap<String, Any>()).invoke(this) }
        startPlotline()
    }

    /**
     * The Plotline SDK's start: its server (the cooking.plotlineUrl setting, else the plotline_url string), its Room
     * database, the user it keeps in its settings, its tracker of the foreground activity (where flows show), the small icon its pushes are shown with (the app's notification
     * icon), then its config, loaded in the background with the app's key (the plotline_api_key string).
     */
    private fun startPlotline() {
        PrefsHelper.putString(this, "notificationSmallIcon", R.drawable.ic_notif_icon.toString())
        val sdk = SdkState.getInstance()
        sdk.baseUrl = System.getProperty("cooking.plotlineUrl") ?: getString(R.string.plotline_url)
        sdk.initDatabase(this)
        sdk.userInfo.reset(this, "")
        sdk.activityTracker = ActivityLifecycleTracker()
        registerActivityLifecycleCallbacks(sdk.activityTracker)
        val config = ConfigLoadTask()
        config.appContext = this
        config.appToken = getString(R.string.plotline_api_key)
        config.apiKey = config.appToken
        config.userId = sdk.userInfo.userId
        config.deviceId = sdk.userInfo.deviceId
        config.sessionId = sdk.sessionId
        config.locale = sdk.locale
        config.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    companion object {
        lateinit var appContext: Context

        @get:JvmName("instanceOrNull")
        var instance: MyApp? = null

        @JvmStatic
        fun getInstance(): MyApp = instance!!

        var sessionToken: String? = null
        var flutterEngine: FlutterEngine? = null

        /** The backend: the cooking.baseUrl system property, else the base_url string. */
        @JvmStatic
        val baseUrl: String
            get() = System.getProperty("cooking.baseUrl") ?: appContext.getString(R.string.base_url)

        @JvmStatic
        val imageBaseUrl: String get() = baseUrl + "images/"

        @JvmStatic
        val rewardsBaseUrl: String get() = baseUrl + "rewards/"

        @JvmStatic
        val assetsBaseUrl: String get() = baseUrl + "assets/"

        @JvmStatic
        val cdnUrl: String get() = baseUrl + "cdn/"

        @JvmStatic
        val hlsBaseUrl: String get() = baseUrl + "hls/"

        val dataSourceFactory: DataSource.Factory by lazy { DefaultDataSource.Factory(appContext) }
    }
}
