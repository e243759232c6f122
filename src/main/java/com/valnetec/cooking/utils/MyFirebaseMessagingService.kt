/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. If the wrapped data reports
 * isPlotline, the message passes a local duplicate filter and a stored small-icon check. Its
 * payload then sets the channel, text, color and priority, and it can carry an optional image
 * loaded with Glide. Any other message becomes a plain notification on a fixed general channel,
 * using the message's own title and body. A new token is stored in MyApp.sessionToken and then
 * passed to sendPushToken in a background coroutine.
 */
package com.valnetec.cooking.utils

import J5.o
import org.koin.core.Koin
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.flow2.NotificationHelper
import app.flow2.NotificationImageTarget
import app.insights.db.PrefsHelper
import app.util2.sendPushToken
import com.valnetec.cooking.repo.UserApi
import org.koin.core.component.get
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import debug.DebugConfig
import org.koin.core.component.KoinComponent as CoroutineContextProvider
import effects.ConfettiLauncher
import icons.SmallIcon
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.DebugLogger as ContactObserver
import app.models.NotificationData as PlotlineSendData
import ui.recipe.playlist.DependencyProvider
import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService(), CoroutineContextProvider {

    override fun getKoin(): Koin = ConfettiLauncher.current()

    val eventTracker: Lazy<UserApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserApi>()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("MyFirebaseMessagingService", "From: " + message.from)

        // Check if message contains a Plotline notification payload.
        if (PlotlineSendData(c_2.g(message.data)).isPlotline) {
            val plotLineSendData = PlotlineSendData(c_2.g(message.data))
            val context = MyApp.appContext!!
            val messageHeading: String = plotLineSendData.heading
            val messageBody: String = plotLineSendData.body
            val id: String = plotLineSendData.imageUrl
            val messageChannel: String = plotLineSendData.channelId
            val bigText: String = plotLineSendData.bigText
            val channelName: String = plotLineSendData.channelName
            val channelDescription: String = plotLineSendData.channelDescription
            val groupName: String = plotLineSendData.subText
            val accentColor: String = plotLineSendData.accentColor
            val priority: String? = plotLineSendData.priority
            val notificationId: String = plotLineSendData.notificationId
            //Check for duplicate notification
            fun checkForDuplicate() {
                // A notificationId already in the stored list ends the function before anything is
                // saved or shown, so a push delivered twice appears once.
                val storedIds: MutableList<String> =
                    PrefsHelper.getStoredNotificationIds(context)
                if (!storedIds.isEmpty() && storedIds.contains(notificationId)) {
                    return
                }
                val sharedPrefs: SharedPreferences =
                    context.getSharedPreferences(
                        "PlotlineSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                // The new id is put at the front, so index 0 is always the newest.
                val existingIds: MutableList<String> =
                    PrefsHelper.getStoredNotificationIds(context)
                existingIds.add(0, notificationId)
                // Keeps the 15 newest ids. With 15 stored, adding one gives 16 and the loop drops
                // the last, oldest entry, so that id would no longer count as a duplicate.
                while (existingIds.size > 15) {
                    existingIds.removeAt(existingIds.size - 1)
                }
                // The id is saved before the icon check and the display steps, so a later return
                // or exception still leaves it marked as seen.
                val idsInJsonString = PrefsHelper.gson.toJson(existingIds)
                sharedPrefs.edit().putString("notificationIds", idsInJsonString)
                    .apply()

                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                try {
                    //get small icon stored in preferences
                    NotificationHelper.getInstance()
                    // The icon resource id is stored as a string preference. The default "0" stops
                    // at the check below. An unparsable value throws and lands in the catch.
                    val iconId =
                        Integer.parseInt(PrefsHelper.getString(context, "notificationSmallIcon", "0"))
                    val metaDataIcon = if (iconId != 0) SmallIcon(iconId, false) else null
                    if (metaDataIcon == null) {
                        Log.e(
                            "Plotline",
                            "Push Notification Meta Data not set. Push will not be shown unless you set this"
                        )
                        return
                    }
                    // Color.parseColor throws on a malformed accentColor, which skips the
                    // notification via the catch. Priority is upper-cased, so "high" maps to
                    // PRIORITY_HIGH, while null or an unknown value gives PRIORITY_DEFAULT.
                    val mBuilder =
                        NotificationCompat.Builder(context, messageChannel)
                            .setSmallIcon(metaDataIcon.resId)
                            .setContentTitle(messageHeading)
                            .setContentText(messageBody)
                            .setSubText(groupName)
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(bigText)
                            )
                            .setColor(Color.parseColor(accentColor))
                            .setPriority(
                                when(priority?.uppercase(Locale.getDefault())) {
                                    "LOW" -> NotificationCompat.PRIORITY_LOW
                                    "HIGH"-> NotificationCompat.PRIORITY_HIGH
                                    "MAX" -> NotificationCompat.PRIORITY_MAX
                                    "MIN" -> NotificationCompat.PRIORITY_MIN
                                    else -> NotificationCompat.PRIORITY_DEFAULT
                                }
                            )
                            .setAutoCancel(true)
                    // Runs before either display path, so the image path and the plain path both
                    // receive the same prepared builder.
                    NotificationHelper.buildContentIntent(context, mBuilder, plotLineSendData)
                    // Channels exist only from Android O. This one has high importance, red lights
                    // and a badge, and takes its name and description from the payload.
                    if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.O
                    ) {
                        val notificationManager2: NotificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val importance: Int = NotificationManager.IMPORTANCE_HIGH
                        val mChannel = NotificationChannel(
                            messageChannel,
                            channelName,
                            importance
                        )
                        mChannel.description = channelDescription
                        mChannel.enableLights(true)
                        mChannel.lightColor = Color.RED
                        mChannel.setShowBadge(true)
                        notificationManager2.createNotificationChannel(mChannel)
                    }
                    // Glide loads the bitmap asynchronously and hands it to
                    // NotificationImageTarget, so that step may finish after this function
                    // returns.
                    if (id.isNotEmpty()) {
                        Glide.with(context)
                            .asBitmap()
                            .load(id)
                            .into(
                                NotificationImageTarget(
                                    notificationManager,
                                    context,
                                    mBuilder,
                                    plotLineSendData
                                )
                            )
                    } else {
                        //Shows notification without image
                        NotificationHelper.showNotification(notificationManager, context, mBuilder, plotLineSendData)
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from parsing, building or posting ends the remaining steps.
                    // Only its text is logged.
                    ContactObserver.logError(e.toString())
                }
            }
            checkForDuplicate()
        } else {
            // For a data-only message this is null, so the title and body below are set to null.
            val data = message.notification
            // CLEAR_TOP finishes activities above an existing MainActivity in the task instead of
            // stacking another copy.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Android 12 and later require an explicit mutability flag, hence FLAG_MUTABLE there.
            // Earlier versions use a one-shot immutable intent.
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this, 0, intent,
                        0 or PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            val mApp = MyApp
            val mChannel = "General"
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val mChannelId = "general_channel"
            // Fixed id 0, so each general push replaces the previous one still shown.
            val mNotificationId = 0
            val mBuilder = NotificationCompat.Builder(this, mChannelId)
                .setSmallIcon(R.drawable.ic_notif_icon)
                .setContentTitle(data?.title)
                .setContentText(data?.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(
                NotificationChannel(
                    mChannelId,
                    mChannel,
                    importance
                )
            )
            mNotificationManager.notify(mNotificationId, mBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMessagingService", "Refreshed token received")
        fun continueFirebaseTask() {
            val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.h.onSuccessTask(o())
        }
        continueFirebaseTask()
        DebugConfig.debug("FCM token received")
        // The token is stored before the send starts, so it is available even while sendPushToken
        // is still running.
        MyApp.sessionToken = token
        // GlobalScope is not tied to this service, so onNewToken returns without waiting for the
        // send.
        GlobalScope.launch {
            sendPushToken(token)
        }
    }
}
