/*
 * Fills the first onboarding slide with its Glide-loaded image, title and description in the
 * owner's binding. All resources come from the constructor's activity, not invoke's argument.
 */
package app.ui

import android.app.Activity
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class OnboardingSlideBinder(private val activity: Activity, private val owner: OnBoarding1Fragment) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        Glide.with(activity).load(R.drawable.ic_onboarding_1).into(owner.binding.slideImage)
        owner.binding.slideTitle.setText(activity.resources.getString(R.string.onboardingSlideTittle1))
        owner.binding.slideDescription.setText(activity.resources.getString(R.string.onboardingSlideDesc1))
    }
}
