package app.ui

import android.app.Activity
import android.content.Intent
import app.common.shouldShowPermissionRationale
import app.common.hasNotificationPermission
import app.common.runIfAttached
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Either stores the selected favourite and handles the notification permission, or opens the player screen for it.
 *
 * @property fragment host fragment.
 * @property info selected favourite track.
 * @property hostActivity activity used as the intent's context.
 */
class FavouritesPlayAction(
    private val fragment: FavouritesFragment,
    private val info: TracksInfo,
    private val hostActivity: Activity
) : (Boolean) -> Unit {
    /**
     * Does nothing unless [result] is `true`.
     *
     * @param result callback result.
     */
    override fun invoke(result: Boolean) {
        // Any result other than true ends here with no state change.
        if (result != true) {
            return
        }
        // A fragment detached by the time the result arrives has no activity to open the player
        // from, so nothing happens.
        val activity = fragment.activity ?: return
        // The pending branch is taken only when the notification permission is not granted.
        if (!hasNotificationPermission(activity)) {
            // The track is stored before the permission check so it is still available after the
            // permission answer arrives.
            fragment.pendingFavouriteTrack = info
            if (fragment.activity?.let { shouldShowPermissionRationale(it, android.Manifest.permission.POST_NOTIFICATIONS) } == true) {
                fragment.runIfAttached(ShowBottomSheetAction(fragment))
            } else {
                // The answer is delivered to the fragment's permission callback under request code
                // 100.
                fragment.requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 100)
            }
        } else {
            // hostActivity is the intent context, but the start and the transition go through the
            // fragment and its current activity.
            val intent = Intent(hostActivity, PlayerScreen::class.java)
            intent.putExtra("IS_FROM_NOTIFICATION", false)
            intent.putExtra("songObjectToPlayed", info)
            intent.putExtra("type", EnumsMediaPlayer.FAVOURITES.value)
            intent.putExtra("typeName", "")
            intent.putExtra("isDriveMode", false)
            fragment.startActivity(intent)
            fragment.activity?.overridePendingTransition(R.anim.fragment_transition, R.anim.nothing_transition)
        }
    }
}
