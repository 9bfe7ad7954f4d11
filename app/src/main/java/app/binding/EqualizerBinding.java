package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.equalizer.AnalogController;

/**
 * Holds the equalizer screen's views, looked up once so callers avoid repeated view searches.
 */
public final class EqualizerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AnalogController firstController;

  @NonNull
  public final AnalogController secondController;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final TextView presetText;

  // The same views under their layout id names (controller3D ... pop) and the root as
  // parentLayout, as EqualizerFragment and its helpers read them.
  @NonNull
  public final AnalogController controller3D;

  @NonNull
  public final AnalogController controllerBass;

  @NonNull
  public final TextView folk;

  @NonNull
  public final TextView hiphop;

  @NonNull
  public final TextView jazz;

  @NonNull
  public final TextView normal;

  @NonNull
  public final TextView pop;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Many arguments share a type, so swapping two TextViews or seek bars still compiles and wires
   * the wrong view. Callers must follow this exact order. Only ten arguments are kept in fields.
   * The linear layouts, the inner constraint layout, the five band seek bars, their wrappers and
   * the six frequency labels are accepted but not stored. The kept ones are also stored under
   * their layout id names.
   */
  public EqualizerBinding(@NonNull ConstraintLayout root, @NonNull AnalogController firstController,
      @NonNull AnalogController secondController, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout0, @NonNull ConstraintLayout constraintLayout,
      @NonNull SwitchCompat enableSwitch, @NonNull TextView titleText, @NonNull TextView minLabel,
      @NonNull TextView maxLabel, @NonNull LinearLayout linearLayout1,
      @NonNull TextView valueText, @NonNull ConstraintLayout panelLayout,
      @NonNull TextView presetText, @NonNull VerticalSeekBar band1Seekbar,
      @NonNull VerticalSeekBar band2Seekbar, @NonNull VerticalSeekBar band3Seekbar,
      @NonNull VerticalSeekBar band4Seekbar, @NonNull VerticalSeekBar band5Seekbar,
      @NonNull TextView freqLabel1, @NonNull TextView freqLabel2, @NonNull TextView freqLabel3,
      @NonNull TextView freqLabel4, @NonNull TextView freqLabel5, @NonNull TextView freqLabel6,
      @NonNull LinearLayout linearLayout2, @NonNull VerticalSeekBarWrapper bandWrapper1,
      @NonNull VerticalSeekBarWrapper bandWrapper2, @NonNull VerticalSeekBarWrapper bandWrapper3,
      @NonNull VerticalSeekBarWrapper bandWrapper4,
      @NonNull VerticalSeekBarWrapper bandWrapper5) {
    this.root = root;
    this.firstController = firstController;
    this.secondController = secondController;
    this.enableSwitch = enableSwitch;
    this.titleText = titleText;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.valueText = valueText;
    this.panelLayout = panelLayout;
    this.presetText = presetText;
    this.controller3D = firstController;
    this.controllerBass = secondController;
    this.folk = titleText;
    this.hiphop = minLabel;
    this.jazz = maxLabel;
    this.normal = valueText;
    this.pop = presetText;
    this.parentLayout = root;
  }
}
