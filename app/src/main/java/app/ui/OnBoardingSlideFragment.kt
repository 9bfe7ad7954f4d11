/*
 * Onboarding slide fragment that inflates fragment_on_boarding3, checks that its description,
 * image and title views exist, and wraps them in a RowBinding. Once the view exists, onViewCreated
 * runs BindSlideThreeAction through ActivityUtils.withActivity to fill in the image and texts, so
 * binding has to be set in onCreateView before that action reads it.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.RowBinding
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class OnBoardingSlideFragment : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RowBinding

    private val pageViews = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_on_boarding3, container, false)
        val descId = R.id.descTV
        // Each lookup throws NullPointerException naming the missing id's resource, so a layout
        // lacking one of these views fails here at inflation.
        val descText = view.findViewById<TextView>(descId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(descId)
                )
            )
        val imgId = R.id.img
        val image = view.findViewById<ImageView>(imgId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(imgId)
                )
            )
        val titleId = R.id.tittleText
        val titleText = view.findViewById<TextView>(titleId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(titleId)
                )
            )
        // The root view is cast to ConstraintLayout, so the layout's root must be one.
        binding = RowBinding(
            view as ConstraintLayout,
            descText,
            image, titleText, 2
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pageViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity passed to the outer lambda becomes the action's Glide and resource context;
        // the action itself is handed to withActivity by the inner call.
        ActivityUtils.withActivity(
            this
        ) {
            ActivityUtils.withActivity(
                this,
                BindSlideThreeAction(
                    it,
                    this
                )
            )
        }
    }
}
