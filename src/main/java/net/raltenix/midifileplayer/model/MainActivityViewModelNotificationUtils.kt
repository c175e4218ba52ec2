/*
 * Builds and posts the ongoing playback notification, which uses a custom layout. Its two buttons
 * fire broadcasts limited to the app's own package, and tapping the body opens MainActivity.
 */
package net.raltenix.midifileplayer.model

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R

object MainActivityViewModelNotificationUtils {

    private const val CHANNEL_ID = "playback"

    // Posts the playback notification. Its start and stop buttons broadcast "notification_action"
    // with action id 1 (start) or 0 (stop), which the view model's receiver handles.
    fun initNotification(context: Context, notificationManager: NotificationManagerCompat) {
        // Notification channels exist only from Android 8.0, and below that the builder ignores
        // the channel id. Low importance shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        val views = RemoteViews(context.packageName, R.layout.notification)
        views.setOnClickPendingIntent(R.id.notificationStartImageButton, getActionPendingIntent(context, 1))
        views.setOnClickPendingIntent(R.id.notificationStopImageButton, getActionPendingIntent(context, 0))
        val contentIntent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_play)
                .setCustomContentView(views)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build()
        // Posting again with the same tag and id 1 replaces this notification instead of adding a
        // second one.
        notificationManager.notify("TAG", 1, notification)
    }

    private fun getActionPendingIntent(context: Context, actionId: Int): PendingIntent {
        val intent = Intent("notification_action")
                .setPackage(context.packageName)
                .putExtra("notification_broadcast_action_id", actionId)
        // The action id also serves as the request code, so the start and stop intents stay two
        // distinct PendingIntents. With a shared code, FLAG_UPDATE_CURRENT would give both the
        // last extra, because extras don't tell PendingIntents apart.
        return PendingIntent.getBroadcast(context, actionId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
