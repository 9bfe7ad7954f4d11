/*
 * Draws a row or column of dots, one per ViewPager page, with the current page's dot taken from
 * the selected drawable and the others from the unselected one. Sizes, margin, orientation and
 * drawables come from XML attributes, and any dimension left unset becomes 8dp. setViewPager
 * clears old dots, redraws them for the adapter's page count and registers pagerObserver, which is
 * created with this view, as the pager's page listener. Outside the layout editor, drawDots reads
 * viewPager, so a pager must be attached first.
 */
package com.norvelor.dotsindicator

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import app.indicator.PagerObserver

import music.musicplayer.mp3player.musicapps.musicdownloader.R

class DotsIndicator(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs, 0
) {

    /**
     * Reading this before setViewPager runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager


    @JvmField
    var dotWidth = -1
    @JvmField
    var dotHeight = -1
    @JvmField
    var dotMargin = -1
    @JvmField
    var selectedDotRes = 0
    @JvmField
    var unselectedDotRes = 0
    @JvmField
    var orientation = 0
    @JvmField
    var selectedDotSize = -1

    /**
     * Margins go on both sides of the main axis only, so neighbouring dots sit two margins apart:
     * a dotMargin of 8 px leaves a 16 px gap.
     */
    fun addDot(resId: Int) {

        val dot = View(context)
        dot.background = ContextCompat.getDrawable(context, resId)
        addView(dot, dotWidth, dotHeight)
        // The cast holds because LinearLayout's addView(child, width, height) creates
        // LinearLayout.LayoutParams, and this code edits those params in place.
        val marginParams = dot.layoutParams as LayoutParams
        if (orientation == HORIZONTAL) {

            marginParams.leftMargin = dotMargin
            marginParams.rightMargin = dotMargin

        } else {
            marginParams.topMargin = dotMargin
            marginParams.bottomMargin = dotMargin

        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.DotsIndicator
        )
        try {

            // -1 marks an unset dimension so the defaults below apply.
            dotWidth = typedArray.getDimensionPixelSize(R.styleable.DotsIndicator_dotWidth, -1)
            dotHeight = typedArray.getDimensionPixelSize(R.styleable.DotsIndicator_dotHeight, -1)
            dotMargin = typedArray.getDimensionPixelSize(R.styleable.DotsIndicator_dotMargin, -1)
            // The value is compared against LinearLayout's HORIZONTAL constant, and that is also
            // the default.
            orientation = typedArray.getInt(R.styleable.DotsIndicator_dotOrientation, HORIZONTAL)
            selectedDotRes = typedArray.getResourceId(
                R.styleable.DotsIndicator_dotDrawableSelected,
                R.drawable.selected_dot
            )
            unselectedDotRes = typedArray.getResourceId(
                R.styleable.DotsIndicator_dotDrawableUnselected,
                R.drawable.unselected_dot
            )
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        // Converts 8dp to pixels, rounding by adding 0.5 and truncating. At density 2.625 this
        // gives 21.0 + 0.5 = 21.5, which truncates to 21.
        val defaultSize = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f,
            resources.displayMetrics
        ) + 0.5f).toInt()


        // Only negative values are replaced, so an explicit 0 from XML stays 0.
        if (dotWidth < 0) {
            dotWidth = defaultSize
        }
        if (dotHeight < 0) {
            dotHeight = defaultSize
        }
        if (dotMargin < 0) {
            dotMargin = defaultSize
        }


        // This passes the attribute-backed field to LinearLayout's own setOrientation.
        setOrientation(orientation)
        gravity = Gravity.CENTER

        // The layout editor has no pager, so it shows three sample dots with the first one
        // selected.
        if (isInEditMode) {
            drawDots(3)
        }
    }

    @JvmField
    val pagerObserver = PagerObserver(this)


    /**
     * Attaches the pager: one dot per page, the current one selected, kept in step as pages change.
     * (Its JVM name differs from the viewPager property's setter.)
     */
    @JvmName("attachViewPager")
    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        removeAllViews()
        // A pager with no adapter gets zero dots.
        drawDots(viewPager.adapter?.count ?: 0)
        // Removing before adding means attaching the same pager again does not register the
        // listener twice.
        viewPager.removeOnPageChangeListener(pagerObserver)
        viewPager.addOnPageChangeListener(pagerObserver)
    }

    /**
     * Appends dots without clearing existing ones, so callers remove old views first. With repeats
     * 4 and currentItem 2, the dots are unselected, unselected, selected, unselected.
     */
    fun drawDots(repeats: Int) {
        var currentPageItem = if (isInEditMode) {
            0
        } else {
            viewPager.currentItem
        }
        (0 until repeats).forEach { i ->
            if (currentPageItem == i) {
                addDot(selectedDotRes)

            } else {
                addDot(unselectedDotRes)
            }

        }
    }


}
