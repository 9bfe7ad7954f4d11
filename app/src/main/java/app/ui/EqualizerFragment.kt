/*
 * Runs an equalizer screen that drives a five-band Equalizer, a BassBoost and a PresetReverb on
 * the audio session held in AppState.audioSessionId. onCreate restores an EqualizerModel from a
 * JSON string in preferences, or builds defaults, then creates the effects and applies either the
 * custom band levels or an engine preset. onCreateView builds EqualizerBinding from the inflated
 * layout. onViewCreated fills the five seek bars, the two rotary controls, the enable switch and
 * the five preset buttons, and hands this fragment to each listener object, which shares
 * saveLevels, points, presetPosition, model and seekBarFader with it. onDestroy writes the model
 * back as JSON, which the next onCreate reads, so the two form a save and restore cycle.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getColorStateList
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.EqualizerModel

import music.musicplayer.mp3player.musicapps.musicdownloader.R

import org.koin.android.ext.android.inject

import app.binding.EqualizerBinding
import app.callbacks.NoOpClickListener
import app.common.ActivityUtils
import app.common.AppState
import app.common.PreferenceHelper
import com.google.gson.Gson

/**
 * Most state is kept in public vars, and the listener objects built in onViewCreated receive this
 * fragment as their first argument.
 */
class EqualizerFragment :
    Fragment()
{
   /**
    * Assigned in onCreateView; onViewCreated, applyTextTints and onDestroy all read it afterwards.
    */
   lateinit var binding: EqualizerBinding

    /**
     * Stays null unless onCreate finds a non-zero session id; the later code reaches it through
     * !!, so those paths assume onCreate succeeded.
     */
    var equalizer: Equalizer? = null
    var bassBoost: BassBoost? = null
    var reverb: PresetReverb? = null
    /**
     * Progress for the 3D control, derived in onViewCreated by scaling a value by 19/6.
     */
    var reverbProgress = 0
    /**
     * Set in onAttach and used only to show the error toast from the catch blocks; it stays null
     * if the fragment was never attached, and then no toast is shown.
     */
    private var context: Context? = null
    /**
     * Created in onViewCreated, where it gets a grey color and a stroke width scaled by scale.
     */
    var paint: Paint? = null
    /**
     * One entry per band holding the seek bar position, meaning the band level minus the lowest
     * allowed level. It is sized in onViewCreated, so applyPreset, which writes into it, needs
     * onViewCreated to have run first.
     */
    lateinit var points: FloatArray
    /**
     * Set to 5 in onViewCreated, matching the five seek bars in the layout, not the band count
     * reported by the engine.
     */
    var bandCount: Short = 0


    /**
     * Preference helper
     */
    val preferences: PreferenceHelper by inject()


    /**
     * Chooses the source for the seek bars in onViewCreated: true means saveLevels, false means
     * the engine's current levels. The false branch flips it back to true after copying those
     * levels.
     */
    var levelsSaved = true
    /**
     * Band levels in millibels, one per seek bar. A saved model replaces the whole array with its
     * seekbarpos.
     */
    var saveLevels = IntArray(5)
    /**
     * 0 means the custom levels in saveLevels; N from 1 upward means engine preset N - 1.
     */
    var presetPosition = 0
    /**
     * Both stay at -1 unless a saved model is loaded; onViewCreated scales them into control
     * progress.
     */
    var strength: Short = -1
    var mBassStrength: Short = -1
    var model: EqualizerModel? = null

    /**
     * Multiplies the paint stroke width: 1.0 * 1.1 gives 1.1.
     */
    var scale = 1.0
    var colorAccent = Color.parseColor("#B24242")
    /**
     * Set when onCreate fails. It makes onViewCreated return before touching the controls and
     * makes onDestroy skip saving.
     */
    var global = false

    /**
     * Filled by band index in onViewCreated. applyPreset dereferences each entry with !!, so it
     * also needs the view to have been set up.
     */
    var seekBarFader = arrayOfNulls<SeekBar>(5)


    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        try
        {

            // The model is created only if none was set beforehand: the settings saved under
            // PREF_KEY when the screen last closed, or the defaults, no reverb and a bass strength
            // of 52.
            if (model == null)
            {
                val saved = preferences.getString(EnumsMediaPlayer.PREF_KEY.value)
                if (saved.isNotEmpty())
                {
                    // Malformed JSON throws here, and the outer catch then marks the screen as
                    // failed through global.
                    model = Gson().fromJson(saved, EqualizerModel::class.java)
                    saveLevels = model!!.seekbarpos
                    presetPosition = model!!.presetPos
                    strength = model!!.bassStrength
                    mBassStrength = model!!.reverbPreset
                }
                else
                {
                    model = EqualizerModel()
                    model!!.reverbPreset = PresetReverb.PRESET_NONE
                    model?.bassStrength = 52
                }
            }

            // Effects attach to the audio session id in AppState.audioSessionId; zero means there is no
            // session, so nothing is created here and onViewCreated returns before touching the
            // controls.
            if(AppState.audioSessionId !=0){
                // Priority 0 is used for all three effects. The first Equalizer instance is
                // released and a new one is created on the same session, so only the second one is
                // kept.
                equalizer = Equalizer(0, AppState.audioSessionId)
                equalizer?.release()
                equalizer = Equalizer(0, AppState.audioSessionId)

                bassBoost = BassBoost(0,AppState.audioSessionId)
                // The bass boost, reverb and equalizer all take their enabled state from the same
                // switch preference that the enable switch shows.
                bassBoost!!.enabled = preferences.getBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value)
                // BassBoost.Settings parses the string form of the current properties, so every
                // field starts from the engine's values and only the strength is then replaced.
                // For example, the default model gives a strength of 52.
                val properties = bassBoost!!.properties
                val bassSettings = BassBoost.Settings(properties.toString())
                bassSettings.strength = model!!.bassStrength
                bassBoost!!.properties = bassSettings

                reverb = PresetReverb(0, AppState.audioSessionId)
                // Defaults to PRESET_NONE when no saved model exists.
                reverb!!.preset = model!!.reverbPreset
                reverb!!.enabled = preferences.getBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value)
                equalizer!!.enabled = preferences.getBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value)

                when
                {
                    // Position 0 restores the custom levels kept in saveLevels; any other position N
                    // hands band levels to engine preset N - 1, as applyPreset chose it. If a band level is rejected, the
                    // loop stops there and later bands keep their current level.
                    presetPosition == 0 ->
                    {
                        try
                        {
                            // Loops over the band count reported by the engine. saveLevels holds
                            // five entries, so a sixth band would throw
                            // ArrayIndexOutOfBoundsException, which the outer catch turns into
                            // global = true.
                            for (i in 0 until equalizer!!.numberOfBands)
                            {
                                equalizer!!.setBandLevel(i.toShort(), saveLevels[i].toShort())
                            }
                        }
                        catch (ignored: UnsupportedOperationException)
                        {
                        }
                    }

                    else ->
                    {
                        // Example: presetPosition 3 selects engine preset 2.
                        equalizer!!.usePreset((presetPosition - 1).toShort())
                    }
                }
            }

        }
        catch (e:Exception){
            // The toast needs the context saved in onAttach; without one the failure is only
            // recorded in global.
            global =true
            context?.resources?.getString(R.string.somethingWentWrong)?.let {
                ActivityUtils.showToast(
                    context!!,
                    it
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Inflated without attaching it to the container, as onCreateView requires; the fragment
        // manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_equalizer, container, false)

        // Looks up a required child view, failing the same way generated view bindings do
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        view.apply {
            // The arguments are positional, so their order has to match the EqualizerBinding
            // constructor. The root layout fills two slots. The first missing id throws, and the
            // message names the resource.
            binding = EqualizerBinding(
                view as ConstraintLayout,
                requireChild(R.id.controller3D),
                requireChild(R.id.controllerBass),
                requireChild(R.id.defaultsEqualizersRecycler),
                requireChild(R.id.equalizerBaseViews),
                requireChild(R.id.equalizerContainer),
                requireChild(R.id.equalizerSwitch),
                requireChild(R.id.folk),
                requireChild(R.id.hiphop),
                requireChild(R.id.jazz),
                requireChild(R.id.lastView),
                requireChild(R.id.normal),
                view as ConstraintLayout,
                requireChild(R.id.pop),
                requireChild(R.id.seekBar1),
                requireChild(R.id.seekBar2),
                requireChild(R.id.seekBar3),
                requireChild(R.id.seekBar4),
                requireChild(R.id.seekBar5),
                requireChild(R.id.textView1),
                requireChild(R.id.textView2),
                requireChild(R.id.textView3),
                requireChild(R.id.textView4),
                requireChild(R.id.textView5),
                requireChild(R.id.title),
                requireChild(R.id.view0),
                requireChild(R.id.view1),
                requireChild(R.id.view2),
                requireChild(R.id.view3),
                requireChild(R.id.view4),
                requireChild(R.id.view5)
            )
        }
        return view
    }

    override fun onDestroy()
    {
        super.onDestroy()
            // Saving happens only while the switch is on. With the switch off, the JSON from an
            // earlier session stays and is what onCreate restores next time.
            if (binding.enableSwitch.isChecked)
            {
                if (!global)
                {
                    model?.let {
                        // A new EqualizerModel holding just the four fields is serialized, and
                        // onCreate later reads the same four fields back.
                        val snapshot = EqualizerModel().apply {
                            bassStrength = model!!.bassStrength
                            presetPos = model!!.presetPos
                            reverbPreset = model!!.reverbPreset
                            seekbarpos = model!!.seekbarpos
                        }
                        preferences.putString(
                            EnumsMediaPlayer.PREF_KEY.value, Gson().toJson(snapshot)
                        )
                    }
                }
            }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onPause()
    {
        super.onPause()
        // The same status bar call is repeated in onResume after a delay.
        ActivityUtils.setTransparentStatusBar(requireActivity(), requireContext())
    }

    override fun onResume()
    {
        super.onResume()
        // Posted to the main looper and run 250 ms after resume.
        Handler(Looper.getMainLooper()).postDelayed({
            // The screen may have been left in the meantime.
            if (!isAdded) return@postDelayed
            ActivityUtils.setTransparentStatusBar(requireActivity(), requireContext())
        }, 250)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the session check, so the parent layout setup also happens when there is no
        // audio session.
        ActivityUtils.runIfAttached(this, ParentLayoutSetup(this))

        if(AppState.audioSessionId == 0 || global){
            return
        }
        // Reads the position that applyPreset stored. Values that applyTextTints does not match
        // leave the button colors as the layout set them.
        applyTextTints(preferences.getInt(EnumsMediaPlayer.PRESET_POSITION_PREFERENCE.value))

        paint = Paint()
        // Both controls get empty labels and the same dot and line colors, and invalidate asks
        // each one to redraw with the new paints.
        binding.controllerBass.setLabel("")
        binding.controller3D.setLabel("")

        binding.controllerBass.getActiveDotPaint()!!.color = "#fcae05".toColorInt()
        binding.controllerBass.getLinePaint()!!.color = "#ffffff".toColorInt()
        binding.controllerBass.invalidate()

        binding.controller3D.getActiveDotPaint()!!.color = "#fcae05".toColorInt()
        binding.controller3D.getLinePaint()!!.color = "#ffffff".toColorInt()
        binding.controller3D.invalidate()

        when (levelsSaved)
        {
            false ->
            {
                val bassBoostProgress =

                    try
                    {
                        bassBoost?.let {
                            // The strength is scaled by 19/1000 with integer division. Example:
                            // 520 * 19 / 1000 = 9880 / 1000 = 9. A failure counts as 0.
                            it.roundedStrength * 19 / 1000
                        } ?: 0
                    }
                    catch (e: Exception)
                    {
                        e.printStackTrace()
                        0
                    }

                try
                {
                    reverb?.let {
                        // The preset number is scaled by 19/6 with integer division. Example:
                        // preset 3 gives 57 / 6 = 9.
                        reverbProgress = it.preset * 19 / 6
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }

                // A computed 0 is replaced by 1, so neither control is ever given 0 here.
                binding.controllerBass.setProgress(if (bassBoostProgress == 0) 1 else bassBoostProgress)
                binding.controller3D.setProgress(if (reverbProgress == 0) 1 else reverbProgress)


            }
            else ->
            {
                // This branch runs while levelsSaved is true, which is its starting value. Example:
                // strength -1 gives -1 * 19 / 1000 = 0, which the control receives as 1.
                // mBassStrength feeds the 3D control with the same 19/6 scaling used for reverb
                // presets.
                val bassProgress = strength * 19 / 1000

                reverbProgress = mBassStrength * 19 / 6
                binding.controllerBass.setProgress(if (bassProgress == 0) 1 else bassProgress)
                binding.controller3D.setProgress(if (reverbProgress == 0) 1 else reverbProgress)
            }
        }

        // Both listeners receive this fragment, so a change on either control goes through shared
        // fragment state.
        binding.controllerBass.setOnProgressChangedListener(
            EqualizerBassListener(this)
        )

        binding.controller3D.setOnProgressChangedListener(EqualizerReverbListener(this))


        val textView = TextView(getContext())
        textView.setText(R.string.equalizer)
        textView.textSize = 20.0f
        textView.gravity = 1

        // Fixed at five bands, matching the five seek bars and the five entries of saveLevels.
        bandCount = 5

        points = FloatArray(bandCount.toInt())
        val equalizer1 = equalizer

        // The Equalizer reports its allowed band level range in millibels as a pair [min, max].
        // Both ends are reused for every band.
        val lowerEqualizerBandLevel = equalizer1!!.bandLevelRange[0]
        val upperEqualizerBandLevel = equalizer1.bandLevelRange[1]
        var equalizerSeekbarFinger: SeekBar

        var tvEqSliderLevel: TextView
        // Each pass ties one band index to one seek bar and its label.
        for (bandIndex in 0 until bandCount)
        {
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz. Example: 60000
            // becomes "60Hz".
            var tvEqTextViewHz =

                TextView(getContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    gravity = 1
                    setTextColor(Color.parseColor("#FFFFFF"))
                    text =
                        (equalizer1.getCenterFreq(bandIndex.toShort()) / 1000).toString() + "Hz"

                }

            val tvEqTextViewColumn = LinearLayout(getContext()).apply {
                orientation = 1
            }

            var textView1 =
                TextView(getContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setTextColor(Color.parseColor("#FFFFFF"))
                    text = (lowerEqualizerBandLevel / 100).toString() + "dB"

                }

            val textView3 =
                TextView(getContext()).apply {
                    textView1.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setTextColor(Color.parseColor("#FFFFFF"))
                    text = (upperEqualizerBandLevel / 100).toString() + "dB"
                }

            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).weight = 1.0f
            // Placeholders that the when below replaces for band indexes 0 to 4.
            equalizerSeekbarFinger = SeekBar(getContext())
            tvEqSliderLevel = TextView(getContext())

           when(bandIndex){
               0 -> {
                   equalizerSeekbarFinger  = requireView().findViewById(R.id.seekBar1)
                   tvEqSliderLevel  = requireView().findViewById(R.id.textView1)
               }
               1 ->{
                   equalizerSeekbarFinger = requireView().findViewById(R.id.seekBar2)
                   tvEqSliderLevel = requireView().findViewById(R.id.textView2)
               }
               2 ->{
                   equalizerSeekbarFinger = requireView().findViewById(R.id.seekBar3)
                   tvEqSliderLevel = requireView().findViewById(R.id.textView3)

               }
               3 ->{
                   equalizerSeekbarFinger = requireView().findViewById(R.id.seekBar4)
                   tvEqSliderLevel = requireView().findViewById(R.id.textView4)
               }
               4 ->{
                   equalizerSeekbarFinger  = requireView().findViewById(R.id.seekBar5)
                   tvEqSliderLevel = requireView().findViewById(R.id.textView5)
               }

           }

            // Kept so that applyPreset can move this seek bar when a preset is chosen.
            seekBarFader[bandIndex] = equalizerSeekbarFinger
            // The view id becomes the band index, replacing the id the seek bar had in the layout.
            equalizerSeekbarFinger.id = bandIndex
            // The seek bar spans the whole level range, shifted to start at 0. Example: a range of
            // -1500 to 1500 gives max 3000, and a level of 0 sits at progress 1500.
            equalizerSeekbarFinger.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
            // The label under the seek bar shows the band's center frequency text built above.
            tvEqSliderLevel.text = tvEqTextViewHz.text
            // -1 is the int for opaque white.
            tvEqSliderLevel.setTextColor(-1)
            tvEqSliderLevel.textAlignment = View.TEXT_ALIGNMENT_CENTER
            if (levelsSaved)
            {
                // Both points and the progress use the same shifted value: the saved level minus
                // the lowest level.
                points[bandIndex] = (saveLevels[bandIndex] - lowerEqualizerBandLevel).toFloat()
                equalizerSeekbarFinger.progress = saveLevels[bandIndex] - lowerEqualizerBandLevel
            }
            else
            {
                points[bandIndex] =
                    (equalizer1.getBandLevel(bandIndex.toShort()) - lowerEqualizerBandLevel).toFloat()
                // Reads the live engine level, shows it, and copies it into saveLevels so that
                // later reads use the stored value.
                equalizerSeekbarFinger.progress =
                    equalizer1.getBandLevel(bandIndex.toShort()) - lowerEqualizerBandLevel
                saveLevels[bandIndex] = equalizer1.getBandLevel(bandIndex.toShort()).toInt()
                levelsSaved = true
            }

            // The listener gets the band index and the lowest level, which it needs to turn a seek
            // bar position back into a band level.
            equalizerSeekbarFinger.setOnSeekBarChangeListener(
                EqualizerBandSeekListener(
                    this,
                    bandIndex.toShort(),
                    lowerEqualizerBandLevel
                )
            )
        }


        paint!!.color = Color.parseColor("#555555")
        paint!!.strokeWidth = (scale * 1.1).toFloat()

        val button = Button(getContext())
        button.setBackgroundColor(colorAccent)
        button.setTextColor(-1)



        // Setting a click listener makes the panel clickable, so taps on it are consumed by the
        // no-op listener instead of reaching views underneath.
        binding.panelLayout.setOnClickListener(NoOpClickListener.noOpTertiary)

        // The checked state is set before the change listener is attached below, so restoring it
        // does not run SwitchCheckListener.
        binding.enableSwitch.isChecked = preferences.getBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value)

        if(preferences.getBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value)){
            // While the switch preference is on, this replaces the bass control progress computed
            // earlier with 12.
            binding.controllerBass.setProgress(12)
        }
        binding.enableSwitch.setOnCheckedChangeListener(SwitchCheckListener(this))

        // The buttons pass positions 0 to 4, which applyPreset reads as custom levels and engine
        // presets 0 to 3.
        binding.normal.setOnClickListener(
            PresetClickListener(
                this,
                0
            )
        )

        binding.jazz.setOnClickListener(
            PresetClickListener(
                this,
                1
            )
        )

        binding.hiphop.setOnClickListener(
            PresetClickListener(
                this,
                2
            )
        )

        binding.folk.setOnClickListener(
            PresetClickListener(
                this,
                3
            )
        )


        binding.pop.setOnClickListener(
            PresetClickListener(
                this,
                4
            )
        )
    }

    // Applies a built-in preset (position 0 keeps the current band levels) and stores the position
    fun applyPreset(action: Int)
    {
       try{
           when (action)
           {
               0 -> {}
               else ->
               {
                   // Example: action 3 selects engine preset 2.
                   equalizer!!.usePreset((action - 1).toShort())
                   presetPosition = action
                   equalizer
                       ?.let { it ->
                           val lowerLevel =
                               it.bandLevelRange[0]
                           // Five bands are copied, matching seekBarFader and saveLevels. Every
                           // seek bar, points, saveLevels and model.seekbarpos get the same level
                           // that the engine now reports.
                           for (index in 0 until 5)
                           {
                               seekBarFader[index]!!.progress =
                                   it.getBandLevel(index.toShort()) - lowerLevel
                               points[index] =
                                   (it.getBandLevel(index.toShort()) - lowerLevel).toFloat()
                               saveLevels[index] =
                                   it.getBandLevel(index.toShort()).toInt()
                               // Writing into model.seekbarpos is what lets onDestroy persist the
                               // preset's levels.
                               model!!.seekbarpos[index] =
                                   it.getBandLevel(index.toShort()).toInt()
                           }
                       }
               }
           }

           // Both the model and the preference record the action, including 0. onViewCreated reads
           // the preference back to tint the buttons.
           model!!.presetPos = action
           preferences.putInt(EnumsMediaPlayer.PRESET_POSITION_PREFERENCE.value, action)

       }catch (e:Exception){
           // Any failure here is reported only by a toast, and only when a context was saved in
           // onAttach.
           context?.resources?.getString(R.string.somethingWentWrong)?.let {
               ActivityUtils.showToast(
                   context!!,
                   it
               )
           }
       }
    }

    // Highlights the preset button that matches the stored preset position
    fun applyTextTints(action: Int)
    {
        // Each matched value shows one button with dark yellow text and a black background tint,
        // and resets every other button to white text with no tint. The mapping is 1 to normal, 5
        // to folk, 7 to hiphop, 8 to jazz and 9 to pop. Value 0 highlights no button, and any
        // other value changes nothing.
        when (action)
        {
            0 ->
            {
                binding.normal.setTextColor(getColor(requireContext(), R.color.white))
                binding.jazz.setTextColor(getColor(requireContext(), R.color.white))
                binding.hiphop.setTextColor(getColor(requireContext(), R.color.white))
                binding.folk.setTextColor(getColor(requireContext(), R.color.white))
                binding.pop.setTextColor(getColor(requireContext(), R.color.white))

                // Passing null removes the background tint, so the button falls back to its
                // background as drawn.
                binding.normal.setBackgroundTintList(null)
                binding.jazz.setBackgroundTintList(null)
                binding.hiphop.setBackgroundTintList(null)
                binding.folk.setBackgroundTintList(null)
                binding.pop.setBackgroundTintList(null)
            }

            5 ->
            {
                binding.normal.setTextColor(getColor(requireContext(), R.color.white))
                binding.jazz.setTextColor(getColor(requireContext(), R.color.white))
                binding.hiphop.setTextColor(getColor(requireContext(), R.color.white))
                binding.folk.setTextColor(getColor(requireContext(), R.color.yellow_dark))
                binding.pop.setTextColor(getColor(requireContext(),R.color.white))

                binding.normal.setBackgroundTintList(null)
                binding.jazz.setBackgroundTintList(null)
                binding.hiphop.setBackgroundTintList(null)
                binding.folk.setBackgroundTintList(getColorStateList(requireContext(),R.color.black))
                binding.pop.setBackgroundTintList(null)
            }

            8 ->
            {
                binding.normal.setTextColor(getColor(requireContext(),R.color.white))
                binding.jazz.setTextColor(getColor(requireContext(),R.color.yellow_dark))
                binding.hiphop.setTextColor(getColor(requireContext(),R.color.white))
                binding.folk.setTextColor(getColor(requireContext(),R.color.white))
                binding.pop.setTextColor(getColor(requireContext(),R.color.white))

                binding.normal.setBackgroundTintList(null)
                binding.jazz.setBackgroundTintList(getColorStateList(requireContext(),R.color.black))
                binding.hiphop.setBackgroundTintList(null)
                binding.folk.setBackgroundTintList(null)
                binding.pop.setBackgroundTintList(null)
            }

            9 ->
            {
                binding.normal.setTextColor(getColor(requireContext(),R.color.white))
                binding.jazz.setTextColor(getColor(requireContext(),R.color.white))
                binding.hiphop.setTextColor(getColor(requireContext(),R.color.white))
                binding.folk.setTextColor(getColor(requireContext(),R.color.white))
                binding.pop.setTextColor(getColor(requireContext(),R.color.yellow_dark))

                binding.normal.setBackgroundTintList(null)
                binding.jazz.setBackgroundTintList(null)
                binding.hiphop.setBackgroundTintList(null)
                binding.folk.setBackgroundTintList(null)
                binding.pop.setBackgroundTintList(getColorStateList(requireContext(),R.color.black))
            }

            7 ->
            {
                binding.normal.setTextColor(getColor(requireContext(),R.color.white))
                binding.jazz.setTextColor(getColor(requireContext(),R.color.white))
                binding.hiphop.setTextColor(getColor(requireContext(),R.color.yellow_dark))
                binding.folk.setTextColor(getColor(requireContext(),R.color.white))
                binding.pop.setTextColor(getColor(requireContext(),R.color.white))

                binding.normal.setBackgroundTintList(null)
                binding.jazz.setBackgroundTintList(null)
                binding.hiphop.setBackgroundTintList(getColorStateList(requireContext(),R.color.black))
                binding.folk.setBackgroundTintList(null)
                binding.pop.setBackgroundTintList(null)
            }

            1 ->
            {
                binding.normal.setTextColor(getColor(requireContext(),R.color.yellow_dark))
                binding.jazz.setTextColor(getColor(requireContext(),R.color.white))
                binding.hiphop.setTextColor(getColor(requireContext(),R.color.white))
                binding.folk.setTextColor(getColor(requireContext(),R.color.white))
                binding.pop.setTextColor(getColor(requireContext(),R.color.white))

                binding.normal.setBackgroundTintList(getColorStateList(requireContext(),R.color.black))
                binding.jazz.setBackgroundTintList(null)
                binding.hiphop.setBackgroundTintList(null)
                binding.folk.setBackgroundTintList(null)
                binding.pop.setBackgroundTintList(null)
            }
        }
    }
}
