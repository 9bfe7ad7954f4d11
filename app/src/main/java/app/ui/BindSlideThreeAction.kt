/*
 * Fills the onboarding slide's binding with the third slide's content: Glide loads ic_onboard3
 * into iconImage, and the title and description texts come from the slide-three strings.
 */
package app.ui

import android.app.Activity
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class BindSlideThreeAction(
    private val activity: Activity,
    private val onboardingFragment: OnBoardingSlideFragment
) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // The fragment's lateinit binding must already be set by onCreateView, or this line
        // throws.
        Glide
            .with(activity)
            .load(R.drawable.ic_onboard3)
            .into(onboardingFragment.binding.iconImage)
        onboardingFragment.binding.titleText.text =
            activity.resources.getString(R.string.onboardingSlideTittle3)
        onboardingFragment.binding.descriptionText.text =
            activity.resources.getString(R.string.onboardingSlideDesc3)
    }
}
