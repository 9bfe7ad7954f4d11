/*
 * Static entry points, callable from Java through @JvmStatic, for running a function of an
 * Activity and for setting view visibility and bar colours. Every run verb, from withActivity
 * through navigate, makes the same runIfAttached call, so choosing one over another changes
 * nothing.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.common.runIfAttached
import app.common.setSystemBarColors

/**
 * The names the screens call the fragment helpers by. The run-with-activity verbs are
 * Fragment.runIfAttached; the bar colours are setSystemBarColors (colour resource ids).
 */
object FragmentHelper {
    @JvmStatic fun withActivity(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runSafely(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runAction(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun execute(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runWithActivity(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runOnActivity(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun navigate(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)

    @JvmStatic fun show(view: View) { view.visibility = View.VISIBLE }
    /**
     * GONE also frees the view's layout space; show sets VISIBLE, which undoes either GONE or
     * INVISIBLE.
     */
    @JvmStatic fun hide(view: View) { view.visibility = View.GONE }

    /**
     * setBarColors and applyBarColors make the same call, passing the activity both as the target
     * and as the last argument.
     */
    @JvmStatic fun setBarColors(activity: Activity, statusBarColor: Int, navigationBarColor: Int) =
        setSystemBarColors(activity, statusBarColor, navigationBarColor, activity)
    @JvmStatic fun applyBarColors(activity: Activity, statusBarColor: Int, navigationBarColor: Int) =
        setSystemBarColors(activity, statusBarColor, navigationBarColor, activity)
}
