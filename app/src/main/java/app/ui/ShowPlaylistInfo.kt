/*
 * Opens a PlayListFragment playlist, but only when ActivityUtils.isActionAllowed returns true. In
 * that case it passes an OpenPlaylistLambda for the item and fragment to showInterstitialAd.
 * Otherwise the call does nothing.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import app.common.ActivityUtils

class ShowPlaylistInfo(
    val item: PlayListInfo,
    val fragment: PlayListFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (ActivityUtils.isActionAllowed()) {
            ActivityUtils.showInterstitialAd(
                activity,
                OpenPlaylistLambda(
                    activity = activity,
                    playlist = item,
                    host = fragment
                )
            )
        }
    }
}
