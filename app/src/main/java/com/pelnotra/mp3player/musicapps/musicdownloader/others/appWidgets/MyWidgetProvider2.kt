/*
 * Renders the second player widget variant from music_player_widget_layout2 and keeps it in step
 * with playback. bindTrack sets title and artist, binds previous, play/pause and next to
 * broadcasts carrying a WIDGET_ACTION extra, and binds the body to SplashScreen. It then queues a
 * Glide thumbnail load on the UI thread into a WidgetTarget2 given the views and this provider.
 * The companion's updateWidgetViews applies the tinted icons and thumbnail and sends the views to
 * all MyWidgetProvider2 widgets. updateWidget, called from onUpdate when PlayerService is not
 * running, draws a track or app-name placeholder without images. When the service is running,
 * onUpdate leaves drawing to whoever receives the APP_WIDGET_UPDATE broadcast.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.TransactionTooLargeException
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen
import app.common.ActivityUtils
import androidx.core.graphics.drawable.toBitmap
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import utils.runOnUiThread

class MyWidgetProvider2 : AppWidgetProvider() {
    /**
     * Set only in onUpdate, from the ids that call received; null before then on this instance.
     */
    private var appWidgetIds: IntArray? = null

    /**
     * Builds the views here but applies them only through WidgetTarget2 once Glide delivers the
     * thumbnail, so nothing is visible when this returns.
     */
    fun bindTrack(
        trackInfo: TracksInfo,
        context: Context,
        isPlaying: Boolean,
        type: String,
        typeName: String
    ) {
        //texts
        val views = RemoteViews(context.packageName, R.layout.music_player_widget_layout2)
        // A fresh RemoteViews replaces all earlier state, so both texts are written on every call.
        views.setTextViewText(R.id.trackTitle, trackInfo.songTitle)
        views.setTextViewText(R.id.trackArtist, trackInfo.songArtist)
        //text ends

        //pending intents
        val playPauseBtnClickPendingIntent: PendingIntent
        val skipBtnClickPendingIntent: PendingIntent
        val rewindBtnClickPendingIntent: PendingIntent

        // Control widget buttons on tapped
        val intent = Intent(EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value)
        // Intents that differ only in extras count as equal when PendingIntents are matched, so
        // the three buttons rely on distinct request codes below rather than on this extra.
        intent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_TOGGLE_PLAY_PAUSE.value
        )
        // Codes 3, 1 and 2 yield three separate PendingIntents; reusing one code would make every
        // button send whichever action was registered first. FLAG_UPDATE_CURRENT is not set, so an
        // existing PendingIntent keeps its original extra, which holds because each code always
        // carries the same action.
        playPauseBtnClickPendingIntent =
            PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_IMMUTABLE)

        val skipIntent = Intent(EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value)
        skipIntent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_SKIP.value
        )
        skipBtnClickPendingIntent =
            PendingIntent.getBroadcast(context, 1, skipIntent, PendingIntent.FLAG_IMMUTABLE)


        val rewindIntent = Intent(EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value)
        rewindIntent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_REWIND.value
        )
        rewindBtnClickPendingIntent = PendingIntent.getBroadcast(
            context, 2, rewindIntent, PendingIntent.FLAG_IMMUTABLE
        )


        // Rewind goes on previousBtn and skip on nextBtn.
        views.setOnClickPendingIntent(R.id.playPauseBtn, playPauseBtnClickPendingIntent)
        views.setOnClickPendingIntent(R.id.previousBtn, rewindBtnClickPendingIntent)
        views.setOnClickPendingIntent(R.id.nextBtn, skipBtnClickPendingIntent)


        // NEW_TASK is mandatory when starting an activity outside an activity context, and
        // CLEAR_TASK clears the existing task before SplashScreen starts.
        val pendingIntent =
            Intent(context, SplashScreen::class.java).let { notificationIntent ->
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                PendingIntent.getActivity(
                    context, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        views.setOnClickPendingIntent(R.id.parentLayout, pendingIntent)


        // Load the thumbnail; the target applies it with the button icons and updates the widget
        context.runOnUiThread {
            // into() has to run on the main thread under Glide's rules, so the request is built
            // inside runOnUiThread. The bitmap is decoded off the main thread and handed to
            // WidgetTarget2.
            val thumbnailRequest = Glide.with(context).asBitmap().load(
                trackInfo.trackThumb
            )
            thumbnailRequest.into(
                WidgetTarget2(
                    this@MyWidgetProvider2,
                    context,
                    isPlaying,
                    views,
                    this
                )
            )
        }
    }

    /**
     * Non-null song, type and typeName show the track and send all three buttons to the same
     * PlayerService PendingIntent. A single null falls back to the app name and SplashScreen. No
     * button icons or thumbnail are set, so those come from the layout as defined.
     */
    @SuppressLint("RemoteViewLayout")
    fun updateWidget(context: Context, songInfo: TracksInfo?, type: String?, typeName: String?) {
        val widgetView = RemoteViews(context.packageName, R.layout.music_player_widget_layout2)

        // Click actions
        if (songInfo != null && type != null && typeName != null) {
            widgetView.setTextViewText(R.id.trackTitle, songInfo.songTitle)
            widgetView.setTextViewText(R.id.trackArtist, songInfo.songArtist)
            val playerServiceIntent = Intent(context, PlayerService::class.java)
            playerServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            playerServiceIntent.putExtra("songObjectToPlayed", songInfo)
            playerServiceIntent.putExtra("type", type)
            playerServiceIntent.putExtra("typeName", typeName)
            // FLAG_UPDATE_CURRENT refreshes the extras on the existing code-0 service
            // PendingIntent, so taps deliver the most recent track. Service and activity
            // PendingIntents with code 0 are distinct because their types differ.
            val pendingIntent = PendingIntent.getService(
                context, 0, playerServiceIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            widgetView.setOnClickPendingIntent(R.id.playPauseBtn, pendingIntent)
            widgetView.setOnClickPendingIntent(R.id.previousBtn, pendingIntent)
            widgetView.setOnClickPendingIntent(R.id.nextBtn, pendingIntent)

        } else {
            // Placeholder: title and artist both read the app name.
            widgetView.setTextViewText(R.id.trackTitle, context.getString(R.string.app_name))
            widgetView.setTextViewText(R.id.trackArtist, context.getString(R.string.app_name))

            val splashIntent = Intent(context, SplashScreen::class.java)
            // Launch the activity
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                splashIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            widgetView.setOnClickPendingIntent(R.id.playPauseBtn, pendingIntent)
            widgetView.setOnClickPendingIntent(R.id.nextBtn, pendingIntent)
            widgetView.setOnClickPendingIntent(R.id.previousBtn, pendingIntent)
        }


        // Tell the AppWidgetManager to perform an update on the current app widget
        try {
            // Passing the ComponentName updates every placed MyWidgetProvider2 widget at once.
            AppWidgetManager.getInstance(context)
                .updateAppWidget(
                    ComponentName(context, MyWidgetProvider2::class.java),
                    widgetView
                )
        } catch (e: TransactionTooLargeException) {
        }
    }


    /**
     * Every exception is swallowed here, so a failure in the service check or broadcast leaves the
     * widgets unchanged.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        try {
            this.appWidgetIds = appWidgetIds
            val serviceRunning: Boolean =
                ActivityUtils.isServiceRunning(context, PlayerService::class.java)
            if (serviceRunning) {
                // A broadcast is sent for each id, each carrying the full array. Ids [3, 7, 8]
                // give three broadcasts, all holding [3, 7, 8].
                for (appWidgetId in appWidgetIds) {
                    val configIntent = Intent(EnumsMediaPlayer.APP_WIDGET_UPDATE.value)
                    configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    // The broadcast reaches only receivers registered with registerReceiver at
                    // runtime, never ones declared in the manifest.
                    configIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY)
                    context.sendBroadcast(configIntent)
                }
            } else {
                updateWidget(context, null, null, null)
            }

        } catch (e: Exception) {
        }

    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    companion object {
        var instance: MyWidgetProvider2? = null
        // Guards the creation of the shared instance.
        val lock = Any()
        /**
         * Applies the three button icons and the thumbnail, then pushes the views to
         * MyWidgetProvider2 widgets. isPlaying picks ic_pause or ic_play_icon2 for the centre
         * button, and iconColor is passed to each icon bitmap.
         */
        fun updateWidgetViews(
            widgetProvider: MyWidgetProvider2,
            thumbBitmap: Bitmap,
            iconColor: Int,
            isPlaying: Boolean,
            context: Context,
            remoteViews: RemoteViews
        ) {
            // Each icon is tinted in-process and sent as a bitmap, so one update carries three
            // icons plus the thumbnail across the binder.
            remoteViews.setImageViewBitmap(
                R.id.playPauseBtn,
                ActivityUtils.getTintedDrawable(
                    context,
                    if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_icon2,
                    iconColor
                ).toBitmap()
            )

            remoteViews.setImageViewBitmap(
                R.id.nextBtn,
                ActivityUtils.getTintedDrawable(
                    context,
                    R.drawable.next_skip,
                    iconColor
                ).toBitmap()
            )

            remoteViews.setImageViewBitmap(
                R.id.previousBtn,
                ActivityUtils.getTintedDrawable(
                    context,
                    R.drawable.previous_skip,
                    iconColor
                ).toBitmap()
            )

            remoteViews.setImageViewBitmap(R.id.trackThumb, thumbBitmap)
            // A TransactionTooLargeException, thrown directly or wrapped as a RuntimeException's
            // cause, is ignored and the widgets keep their previous views. Any other
            // RuntimeException propagates.
            try {
                AppWidgetManager.getInstance(context).updateAppWidget(
                    ComponentName(context, MyWidgetProvider2::class.java), remoteViews
                )
            } catch (e: TransactionTooLargeException) {
            } catch (e: RuntimeException) {
                // The manager rethrows the binder failure wrapped in a RuntimeException.
                if (e.cause !is TransactionTooLargeException) throw e
            }
        }
    }
}
