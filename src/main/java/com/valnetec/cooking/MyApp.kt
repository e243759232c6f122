package com.valnetec.cooking

import actions.ScreenActionLambda
import android.app.Application
import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import app.data.AppDependencies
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
        startKoin { ScreenActionLambda(0, this@MyApp, emptyMap<String, Any>()).invoke(this) }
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
