/*
 * Decides what happens after the player screen's permission question returns. A false answer ends
 * PlayerScreen. A true one checks storage access through hasStoragePermission. When access is
 * lacking, it requests the permission pair that matches the Android version; otherwise it goes
 * straight to playOrContinueTrack. The outcome of a request is delivered to the activity's
 * permission-result handling rather than to this callback, so anything that follows the system
 * dialog happens there.
 */
package app.callbacks

import android.Manifest
import androidx.core.app.ActivityCompat
import app.common.hasStoragePermission
import app.common.isAndroid13OrAbove
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen

/**
 * Handles the answer to the permission prompt: false closes the activity, true either requests
 * missing permissions or starts playback setup.
 */
class PermissionCallback(private val screen: PlayerScreen) : (Boolean) -> Unit {

    /**
     * Each true answer checks permissions again, so a repeated call can raise another system
     * request while access is still missing.
     */
    override fun invoke(granted: Boolean) {
        // with(screen) makes PlayerScreen the receiver, so this, finish and playOrContinueTrack
        // below all act on that activity.
        with(screen) {
            if (granted) {
                // Permissions still missing: request the set that fits the Android version.
                // Results arrive under PERMISSIONS_MULTIPLE_REQUEST.
                if (!hasStoragePermission(this)) {
                    // request permissions
                    if (isAndroid13OrAbove()) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
                        ) {
                            // Both permissions share one array and one request code, so the
                            // activity receives a single result that covers the pair.
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ),
                                EnumsMediaPlayerInt.PERMISSIONS_MULTIPLE_REQUEST.value
                            )
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ),
                                EnumsMediaPlayerInt.PERMISSIONS_MULTIPLE_REQUEST.value
                            )
                        }
                    } else {
                        // Before Android 13, read and write external storage permissions are
                        // asked.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            // Older devices get the storage pair in one request under the same
                            // code as the Android 13 path, so results from either path arrive
                            // under one code.
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                EnumsMediaPlayerInt.PERMISSIONS_MULTIPLE_REQUEST.value
                            )
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                EnumsMediaPlayerInt.PERMISSIONS_MULTIPLE_REQUEST.value
                            )
                        }
                    }
                } else {
                    // Everything is already held, so no prompt is shown.
                    playOrContinueTrack()
                }

            } else {
                // Declined, so the screen is closed.
                finish()
            }
        }
    }
}
