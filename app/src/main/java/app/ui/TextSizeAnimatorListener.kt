/*
 * Serves as a ValueAnimator update listener that copies each frame's Float value into the wrapped
 * TextView's text size.
 */
package app.ui

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Kinds 0 and 1 both set the TextView's text size from the animated Float.
 */
class TextSizeAnimatorListener : ValueAnimator.AnimatorUpdateListener {
    private val kind: Int
    private val target: Any

    constructor(textView: TextView, kind: Int) {
        this.kind = kind
        this.target = textView
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            // The cast fails unless the animator produces Float values, such as one built with
            // ofFloat.
            0 -> (this.target as TextView).textSize = animation.animatedValue as Float
            1 -> (this.target as TextView).textSize = animation.animatedValue as Float
        }
    }
}
