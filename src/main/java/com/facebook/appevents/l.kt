package com.facebook.appevents

import android.content.Context

/**
 * The name R8 gave the app's Facebook app-events logger (a Koin single built from the context,
 * AppDefinitions 27): a(eventName) logs one event, e.g. "fb_mobile_content_view".
 */
class l(context: Context) {
    private val logger = AppEventsLogger.newLogger(context)

    fun a(eventName: String) = logger.logEvent(eventName)
}
