/*
 * A ViewPager page-change listener that restyles the indicator's dots each time a page is
 * selected.
 */
package app.indicator

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.norvelor.dotsindicator.DotsIndicator

/**
 * Follows the pager the indicator is attached to: the dot of the selected page gets the selected
 * drawable, every other dot the unselected one.
 */
class PagerObserver(private val indicator: DotsIndicator) : ViewPager.OnPageChangeListener {

    /**
     * Scroll progress is ignored; the dots change only once a page is selected.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Walks every dot rather than just the old and new ones, so each selection resets them
        // all; with three dots and position 1, dots 0 and 2 get unselectedDotRes. A position past
        // the last dot leaves every dot unselected.
        for (i in 0 until indicator.childCount) {
            val res = if (i == position) indicator.selectedDotRes else indicator.unselectedDotRes
            indicator.getChildAt(i).background = ContextCompat.getDrawable(indicator.context, res)
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
