package app.ui

import android.animation.ValueAnimator
import android.widget.TextView
import com.applovin.exoplayer2.ui.d_2

/**
 * Kinds 0 and 1 both set the TextView's text size from the animated Float. Any other kind is
 * passed to d_2.b.
 */
class TextSizeAnimatorListener : ValueAnimator.AnimatorUpdateListener {
    private val kind: Int
    private val target: Any

    /**
     * This constructor always uses kind 2, so updates go to d_2.b.
     */
    constructor(source: d_2) {
        this.kind = 2
        this.target = source
    }

    constructor(textView: TextView, kind: Int) {
        this.kind = kind
        this.target = textView
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            0 -> (this.target as TextView).textSize = animation.animatedValue as Float
            1 -> (this.target as TextView).textSize = animation.animatedValue as Float
            else -> d_2.b(target as d_2, animation)
        }
    }
}
