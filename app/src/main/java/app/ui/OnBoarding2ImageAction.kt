/*
 * Fills the second onboarding slide: Glide loads the slide drawable into the binding's image, and
 * the title and description get their strings. The fragment's lateinit binding must already be
 * set.
 */
package app.ui

import android.app.Activity
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class OnBoarding2ImageAction(
    val activity: Activity,
    val fragment: OnBoarding2Fragment
): Function1<Activity, Unit> {

    override fun invoke(hostActivity: Activity) {

        Glide.with(activity).load(R.drawable.ic_onboarding_2).into(fragment.binding.iconImage)

        fragment.binding.titleText.text = activity.resources.getString(
            R.string.onboardingSlideTittle2)

        fragment.binding.descText.text = activity.resources.getString(R.string.onboardingSlideDesc2)

    }

}
