/*
 * Drives a home-screen player widget drawn from music_player_widget_layout. bindTrack fills in the
 * title and artist and wires each button to a broadcast of the WIDGET_BUTTON_CLICK_ACTIONS action.
 * It wires the widget body to SplashScreen, then starts a Glide load of the thumbnail into a
 * WidgetTarget that receives these views and this provider. The companion's updateWidgetViews
 * tints the three button icons, adds the thumbnail and pushes the views to every widget of this
 * provider. updateWidget draws without icons or thumbnail: with a full track it points the buttons
 * at PlayerService, otherwise it shows the app name and opens SplashScreen. onUpdate chooses
 * between a runtime broadcast and that placeholder, depending on whether PlayerService is running.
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

class MyWidgetProvider : AppWidgetProvider() {
    /**
     * Copied from the array passed to onUpdate; null on any instance whose onUpdate has not run.
     */
    private var appWidgetIds: IntArray? = null

    /**
     * Returns before the widget changes, because the views built here reach the screen only once
     * the thumbnail load completes in the target. isPlaying is handed to that target unchanged.
     */
    fun bindTrack(
        trackInfo: TracksInfo,
        context: Context,
        isPlaying: Boolean,
        type: String,
        typeName: String
    ) {
        //texts
        val views = RemoteViews(context.packageName, R.layout.music_player_widget_layout)
        // Each call starts from a new RemoteViews, so the text must be set every time; nothing
        // carries over from an earlier update.
        views.setTextViewText(R.id.trackTitle, trackInfo.songTitle)
        views.setTextViewText(R.id.trackArtist, trackInfo.songArtist)
        //text ends

        //pending intents
        val playPauseBtnClickPendingIntent: PendingIntent
        val skipBtnClickPendingIntent: PendingIntent
        val rewindBtnClickPendingIntent: PendingIntent

        // Control widget buttons on tapped
        val intent = Intent(EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value)
        // The three button intents share one action and differ only in this WIDGET_ACTION extra.
        // Extras are ignored when PendingIntents are matched, which is why each getBroadcast below
        // needs its own request code.
        intent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_TOGGLE_PLAY_PAUSE.value
        )
        // Request codes 3, 1 and 2 keep play/pause, skip and rewind apart. With equal codes, all
        // three buttons would get the first PendingIntent created and send the same action.
        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent keeps its first extras, which
        // matches here because each code always carries the same extra.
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


        views.setOnClickPendingIntent(R.id.playPauseBtn, playPauseBtnClickPendingIntent)
        views.setOnClickPendingIntent(R.id.previousBtn, rewindBtnClickPendingIntent)
        views.setOnClickPendingIntent(R.id.nextBtn, skipBtnClickPendingIntent)


        // NEW_TASK is required to start an activity from outside an activity context, and
        // CLEAR_TASK clears the app's existing task first.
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
            // Glide's into() must be called on the main thread, hence the runOnUiThread wrapper.
            // Decoding runs in the background and the bitmap is delivered to the target.
            val thumbnailRequest = Glide.with(context).asBitmap().load(
                trackInfo.trackThumb
            )
            thumbnailRequest.into(
                WidgetTarget(
                    this@MyWidgetProvider,
                    context,
                    isPlaying,
                    views,
                    this
                )
            )
        }
    }

    /**
     * With song, type and typeName all non-null, it shows the track and routes all three buttons
     * to one PlayerService intent carrying them. If any of them is null, it shows the app name and
     * routes the buttons to SplashScreen. No icon or thumbnail is set, so those views show what
     * the layout defines.
     */
    @SuppressLint("RemoteViewLayout")
    fun updateWidget(context: Context, songInfo: TracksInfo?, type: String?, typeName: String?) {
        val widgetView = RemoteViews(context.packageName, R.layout.music_player_widget_layout)

        // Click actions
        if (songInfo != null && type != null && typeName != null) {
            widgetView.setTextViewText(R.id.trackTitle, songInfo.songTitle)
            widgetView.setTextViewText(R.id.trackArtist, songInfo.songArtist)
            val playerServiceIntent = Intent(context, PlayerService::class.java)
            playerServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            playerServiceIntent.putExtra("songObjectToPlayed", songInfo)
            playerServiceIntent.putExtra("type", type)
            playerServiceIntent.putExtra("typeName", typeName)
            // FLAG_UPDATE_CURRENT overwrites the extras of an existing code-0 PendingIntent, so
            // the buttons carry the track from the latest call. This service PendingIntent and the
            // activity one in bindTrack are matched separately by type, so they do not collide.
            val pendingIntent = PendingIntent.getService(
                context, 0, playerServiceIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            widgetView.setOnClickPendingIntent(R.id.playPauseBtn, pendingIntent)
            widgetView.setOnClickPendingIntent(R.id.previousBtn, pendingIntent)
            widgetView.setOnClickPendingIntent(R.id.nextBtn, pendingIntent)

        } else {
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
            // Updating by ComponentName replaces the views of every placed instance of this
            // provider, not one id.
            AppWidgetManager.getInstance(context)
                .updateAppWidget(
                    ComponentName(context, MyWidgetProvider::class.java),
                    widgetView
                )
        } catch (e: TransactionTooLargeException) {
        }
    }


    /**
     * Any exception inside is caught and dropped, leaving the widgets with their previous views.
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
                // One broadcast goes out per widget id, each holding the whole id array. For
                // example, ids [5, 9] produce two broadcasts that both carry [5, 9].
                for (appWidgetId in appWidgetIds) {
                    val configIntent = Intent(EnumsMediaPlayer.APP_WIDGET_UPDATE.value)
                    configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    // Only receivers registered at runtime with registerReceiver get this
                    // broadcast; manifest-declared receivers do not.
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

    companion object{
        var instance: MyWidgetProvider? = null
        // Guards the creation of the shared instance.
        val lock = Any()
        /**
         * Sets all three button icons and the thumbnail, then pushes the views. The play/pause
         * icon follows isPlaying: ic_pause while playing, ic_play_icon2 otherwise. iconColor is
         * passed to every icon bitmap.
         */
        fun updateWidgetViews(widgetProvider:MyWidgetProvider,thumbBitmap: Bitmap, iconColor: Int, isPlaying: Boolean,context: Context,remoteViews: RemoteViews
        ) {
            // Icons are tinted in-process and sent as bitmaps, so each update carries three icon
            // bitmaps as well as the thumbnail.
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
            // Only an oversized transaction is dropped, whether it is thrown directly or wrapped
            // as a RuntimeException's cause. Any other RuntimeException is rethrown.
            try {
                AppWidgetManager.getInstance(context).updateAppWidget(
                    ComponentName(context, MyWidgetProvider::class.java), remoteViews
                )
            } catch (e: TransactionTooLargeException) {
            } catch (e: RuntimeException) {
                // The manager rethrows the binder failure wrapped in a RuntimeException.
                if (e.cause !is TransactionTooLargeException) throw e
            }
        }
    }
}
