package app.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Star rating bar whose change listener takes just the new rating, and only for ratings the user
 * makes (not for values set in code).
 */
class StarRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    fun setOnRatingBarChangeListener(listener: (Float) -> Unit) {
        setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) listener(rating)
        }
    }
}
