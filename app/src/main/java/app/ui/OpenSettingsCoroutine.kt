package app.ui

import android.os.Bundle
import android.util.Log
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Shows SettingsFragment in the ad container and puts it on the back stack, so Back returns to what
 * was there before.
 */
suspend fun HomeFragment.openSettings() {
   // Does nothing when the fragment is no longer attached to an activity.
   val content= activity?:return

    Log.d("testfff", "open setting under:")

    val settingsFragment = SettingsFragment().apply {
        arguments = Bundle() // Create a new instance of Bundle
    }

    // Create a new instance of FragmentTransaction
    val transaction = content.supportFragmentManager.beginTransaction()

    // Customize the fragment transition animations
    transaction.setCustomAnimations(
        R.anim.slide_in_left, // enter animation
        R.anim.nothing_transition // exit animation
    )

    // Replace the container's content with the settings fragment
    transaction.replace(binding.adContainer.id, settingsFragment, EnumsMediaPlayer.FRAGMENT_OPENED.value)

    // Add the transaction to the back stack
    transaction.addToBackStack(null)

    // Commit the transaction to apply the changes
    transaction.commit()
}
