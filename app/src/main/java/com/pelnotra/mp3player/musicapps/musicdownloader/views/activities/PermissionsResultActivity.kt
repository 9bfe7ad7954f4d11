/*
 * Chooses the permissions by platform level and passes them, with a rationale text and dialog
 * title, to Permissions.check. The outcome arrives in one callback wrapped in
 * PermissionFinishCallback. A grant starts HomeScreen, and either way the activity finishes, so it
 * never stays on the back stack.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.Manifest
import android.content.Intent
import android.os.Bundle
import app.common.ActivityUtils
import app.common.PermissionFinishCallback
import base.BaseActivity
import com.nabinbhandari.android.permissions.Permissions

/**
 * The keys onboarding hands to PermissionsResultActivity.
 */
object Extras {
    const val FROM_ONBOARDING = "fromOnboarding"
    const val FROM_SPLASH = "fromSplash"
}

/**
 * The last step of onboarding: makes sure the media permission is held (asking for it as the splash
 * does), then opens home. A refusal closes the screen.
 */
class PermissionsResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Android 13, audio access is the single READ_MEDIA_AUDIO permission; earlier
        // versions ask for both storage permissions.
        val permissions = if (ActivityUtils.isAndroid13OrAbove()) {
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Permissions.check(
            this,
            permissions,
            "Please give access to your media files so we can play songs for you.",
            Permissions.Options().setRationaleDialogTitle("Grant Permission"),
            PermissionFinishCallback({ granted ->
                if (granted) {
                    startActivity(Intent(this, HomeScreen::class.java))
                }
                finish()
            }, this)
        )
    }
}
