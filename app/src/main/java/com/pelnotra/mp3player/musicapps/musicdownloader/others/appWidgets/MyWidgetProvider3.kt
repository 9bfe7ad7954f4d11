/*
 * Drives the player's home-screen widget in its third layout. It fills in the title and artist,
 * wires the play/pause, previous and next buttons, and pushes the views to every placed instance
 * of this provider. bindTrack is the full path: it builds RemoteViews and hands them to a
 * WidgetTarget3, which Glide calls once the thumbnail resolves, so the push happens later in
 * applyBitmapAndUpdate. bindWidgetToTrack pushes at once without artwork. onUpdate either
 * broadcasts a refresh request when PlayerService runs or draws the placeholder state.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets

import com.bumptech.glide.Glide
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
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen
import androidx.core.graphics.drawable.toBitmap
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import utils.UiThreadUtils

class MyWidgetProvider3 : AppWidgetProvider() {
    /**
     * Ids the host passed to the latest onUpdate on this object; null until onUpdate runs.
     */
    var widgetIds: IntArray? = null

    /**
     * Builds the view for a track but pushes nothing itself. The widget only changes once
     * WidgetTarget3 receives a bitmap or a failure and calls applyBitmapAndUpdate with these same
     * views.
     */
    fun bindTrack(
        song: TracksInfo,
        context: Context,
        isPlaying: Boolean,
        type: String,
        typeName: String
    ) {
        val views = RemoteViews(
            context.packageName,
            R.layout.music_player_widget_layout3
        )
        views.setTextViewText(R.id.trackTitle, song.songTitle)
        views.setTextViewText(R.id.trackArtist, song.songArtist)

        // Each button gets an implicit broadcast with the shared WIDGET_BUTTON_CLICK_ACTIONS
        // action. The command travels in the WIDGET_ACTION extra, and whichever receiver is
        // registered for that action interprets it.
        val playPauseIntent = Intent(
            EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value
        )
        playPauseIntent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_TOGGLE_PLAY_PAUSE.value
        )
        // Request codes 3, 1 and 2 keep the three PendingIntents apart. The intents differ only in
        // extras, which Intent.filterEquals ignores, so with one shared code every button would
        // fire whichever command was created first. Without FLAG_UPDATE_CURRENT an existing
        // PendingIntent keeps its old extras, which holds here because each command is constant.
        val playPausePendingIntent = PendingIntent.getBroadcast(
            context,
            3,
            playPauseIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val skipIntent = Intent(
            EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value
        )
        skipIntent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_SKIP.value
        )
        val skipPendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            skipIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val rewindIntent = Intent(
            EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value
        )
        rewindIntent.putExtra(
            EnumsMediaPlayer.WIDGET_ACTION.value,
            EnumsMediaPlayer.ACTION_REWIND.value
        )
        val rewindPendingIntent = PendingIntent.getBroadcast(
            context,
            2,
            rewindIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // previousBtn sends the rewind command and nextBtn sends skip.
        views.setOnClickPendingIntent(R.id.playPauseBtn, playPausePendingIntent)
        views.setOnClickPendingIntent(R.id.previousBtn, rewindPendingIntent)
        views.setOnClickPendingIntent(R.id.nextBtn, skipPendingIntent)

        // A tap on the widget body opens SplashScreen. NEW_TASK is required to start an activity
        // from outside one, and CLEAR_TASK clears the task it lands in first.
        val intentToLaunchPlayer = Intent(context, SplashScreen::class.java)
        intentToLaunchPlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        views.setOnClickPendingIntent(
            R.id.parentLayout,
            PendingIntent.getActivity(
                context,
                0,
                intentToLaunchPlayer,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Load the track thumbnail on the UI thread; the target then updates the widget
        UiThreadUtils.runOnUiThread(context) {
            val glideRequestBuilder = Glide.with(context).asBitmap().load(song.trackThumb)
            // this@MyWidgetProvider3 is the provider. The bare this is the lambda's Context
            // receiver, which the target uses to decode the fallback artwork.
            val trackTarget = WidgetTarget3(this@MyWidgetProvider3, context, isPlaying, views, this)
            // CustomTarget built with no size asks Glide for the original image size, and that
            // bitmap goes straight into the RemoteViews parcel.
            glideRequestBuilder.into(trackTarget)
        }
    }

    /**
     * Pushes text and click targets immediately, with no thumbnail or tinted icons. If any of the
     * three arguments is null, as when onUpdate finds no player, both text lines show the app name
     * and all three buttons open SplashScreen. Otherwise every button starts PlayerService with
     * the track, type and typeName as extras.
     */
    @SuppressLint("RemoteViewLayout")
    fun bindWidgetToTrack(
        context: Context,
        songObjToPlay: TracksInfo?,
        type: String?,
        typeName: String?
    ) {
        val views = RemoteViews(
            context.packageName,
            R.layout.music_player_widget_layout3
        )

        if (songObjToPlay == null || type == null || typeName == null) {
            views.setTextViewText(R.id.trackTitle, context.getString(R.string.app_name))
            views.setTextViewText(R.id.trackArtist, context.getString(R.string.app_name))

            val intentToLaunchPlayer = Intent(context, SplashScreen::class.java)
            intentToLaunchPlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val splashPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intentToLaunchPlayer,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.playPauseBtn, splashPendingIntent)
            views.setOnClickPendingIntent(R.id.nextBtn, splashPendingIntent)
            views.setOnClickPendingIntent(R.id.previousBtn, splashPendingIntent)
        } else {
            views.setTextViewText(R.id.trackTitle, songObjToPlay.songTitle)
            views.setTextViewText(R.id.trackArtist, songObjToPlay.songArtist)

            // All three buttons share this one PendingIntent, so the service gets the same extras
            // whichever button is tapped. FLAG_UPDATE_CURRENT rewrites the extras of the existing
            // request-code-0 service PendingIntent, so the most recent track passed here wins.
            val intent = Intent(context, PlayerService::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("songObjectToPlayed", songObjToPlay)
            intent.putExtra("type", type)
            intent.putExtra("typeName", typeName)
            val servicePendingIntent = PendingIntent.getService(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            views.setOnClickPendingIntent(R.id.playPauseBtn, servicePendingIntent)
            views.setOnClickPendingIntent(R.id.previousBtn, servicePendingIntent)
            views.setOnClickPendingIntent(R.id.nextBtn, servicePendingIntent)
        }
        // A ComponentName update replaces the views of every instance of this provider. If the
        // parcel is too large, the update is dropped and the widgets keep their previous content.
        try {
            val componentName = ComponentName(context, MyWidgetProvider3::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(componentName, views)
        } catch (_: TransactionTooLargeException) {
        }
    }

    /**
     * When PlayerService is running, asks the player side to redraw through APP_WIDGET_UPDATE
     * carrying the ids; otherwise shows the placeholder state. Any exception ends the call
     * silently.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        try {
            this.widgetIds = appWidgetIds
            if (ActivityUtils.isServiceRunning(context, PlayerService::class.java)) {
                for (widgetId in appWidgetIds) {
                    val intent = Intent(
                        EnumsMediaPlayer.APP_WIDGET_UPDATE.value
                    )
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    // FLAG_RECEIVER_REGISTERED_ONLY delivers only to receivers registered at
                    // runtime; manifest-declared receivers never see this broadcast.
                    intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY)
                    context.sendBroadcast(intent)
                }
            } else {
                bindWidgetToTrack(context, null, null, null)
            }
        } catch (_: Exception) {
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    companion object {

        /**
         * Last step of the bindTrack path, called by WidgetTarget3 with either the loaded
         * thumbnail or the default artwork. Each button icon is tinted with defaultIconsColor and
         * turned into a bitmap with toBitmap, because a tinted Drawable object cannot be sent
         * through RemoteViews. For example, isPlaying true shows ic_pause and false shows
         * ic_play_icon2.
         */
        fun applyBitmapAndUpdate(
            widgetProvider: MyWidgetProvider3,
            thumbBitmap: Bitmap,
            defaultIconsColor: Int,
            isPlaying: Boolean,
            context: Context,
            views: RemoteViews
        ) {
            val playPauseDrawable = ActivityUtils.getTintedDrawable(
                context,
                if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_icon2, defaultIconsColor
            )
            val playPausePreparedDrawable = playPauseDrawable.toBitmap()
            val nextDrawable = ActivityUtils.getTintedDrawable(
                context,
                R.drawable.next_skip, defaultIconsColor
            )
            val nextPreparedDrawable = nextDrawable.toBitmap()
            val previousDrawable = ActivityUtils.getTintedDrawable(
                context,
                R.drawable.previous_skip, defaultIconsColor
            )
            val previousPreparedDrawable = previousDrawable.toBitmap()
            views.setImageViewBitmap(R.id.playPauseBtn, playPausePreparedDrawable)
            views.setImageViewBitmap(R.id.nextBtn, nextPreparedDrawable)
            views.setImageViewBitmap(R.id.previousBtn, previousPreparedDrawable)
            views.setImageViewBitmap(R.id.trackThumb, thumbBitmap)
            // Four bitmaps, including the full-size thumbnail, travel in one parcel, so this push
            // can exceed the binder limit. That case is dropped, whether thrown directly or as the
            // cause of a RuntimeException; any other RuntimeException still propagates.
            try {
                val componentName = ComponentName(context, MyWidgetProvider3::class.java)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(componentName, views)
            } catch (_: TransactionTooLargeException) {
            } catch (e: RuntimeException) {
                // The manager rethrows the binder failure wrapped in a RuntimeException.
                if (e.cause !is TransactionTooLargeException) throw e
            }
        }

        var instance: MyWidgetProvider3? = null
        // Guards the creation of the shared instance.
        val lock = Any()
    }
}
