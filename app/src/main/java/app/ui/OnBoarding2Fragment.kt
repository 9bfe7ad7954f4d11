/*
 * Shows the second onboarding slide. onCreateView inflates its layout and binds the description,
 * image and title views into a RowBinding stored in binding. onViewCreated gets the activity
 * through an outer withActivity call and passes an OnBoarding2ImageAction, built from that
 * activity, to a second withActivity call. That action reads binding, so it depends on
 * onCreateView having set it.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.RowBinding
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class OnBoarding2Fragment : Fragment() {

    companion object {

        const val slideIndex = 0

    }

    val views: MutableMap<Int, View> = mutableMapOf()

    lateinit var binding: RowBinding

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        val view = inflater.inflate(R.layout.fragment_on_boarding2, container, false)

        // Bind the views, reporting the first one that is missing
        var missingId = R.id.descTV
        // Each lookup runs only after the previous one succeeds, and missingId is moved on first,
        // so the thrown message names the first view not found.
        val descText = ViewBindings.findChildViewById<TextView>(view, R.id.descTV)
        if (descText != null) {
            missingId = R.id.img
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
            if (iconImage != null) {
                missingId = R.id.tittleText
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tittleText)
                if (titleText != null) {

                    // Fails with ClassCastException unless the layout root is a ConstraintLayout.
                    binding = RowBinding(view as ConstraintLayout, descText, iconImage, titleText, 1)

                    return binding.root

                }
            }
        }

        // getResourceName turns the numeric ID into its resource name for the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))

    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()

        views.clear()

    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        ActivityUtils.withActivity(this,

            { activity: Activity ->


                ActivityUtils.withActivity(this, OnBoarding2ImageAction(activity,this))


            })

    }

}
