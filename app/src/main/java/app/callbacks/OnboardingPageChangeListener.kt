/*
 * Drives the onboarding pager. While a page scrolls, the next button reads start on page index 2
 * and next on any other page. Selecting page 2 stores the onboarding-completed flag in the
 * screen's settings.
 */
package app.callbacks

import androidx.viewpager.widget.ViewPager
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.OnBoardingScreenNew
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class OnboardingPageChangeListener(private val screen: OnBoardingScreenNew) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

        // The label is set on every scroll callback, so it follows the current position, including
        // when swiping back from page 2.
        if (position == 2) {
            screen.binding.nextButton.text = screen.resources.getString(R.string.start_)
        } else {
            screen.binding.nextButton.text = screen.resources.getString(R.string.next)
        }
    }

    override fun onPageSelected(position: Int) {

        if (position == 2) {
            screen.settings.putBoolean("isOnboardingCompleted", true)
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
