package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.DefinitionRegistry;

/**
 * Holds the player screen's views, from navigation buttons to the tab pager.
 */
public final class PlayerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final AppCompatImageView shuffleButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Adjacent image views and text views share types, so a swapped pair compiles and binds the
   * wrong control. The outer LinearLayout, the DefinitionRegistry and infoText are accepted but
   * not stored. Only the thirteen fields below survive construction.
   */
  public PlayerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView nextButton,
      @NonNull SeekBar progressSeekBar, @NonNull AppCompatImageView shuffleButton,
      @NonNull TextView titleText, @NonNull TextView artistText,
      @NonNull DefinitionRegistry definitionRegistry,
      @NonNull ConstraintLayout controlsLayout, @NonNull AppCompatImageView playButton,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView moreButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView infoText) {
    this.root = root;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.progressSeekBar = progressSeekBar;
    this.shuffleButton = shuffleButton;
    this.titleText = titleText;
    this.artistText = artistText;
    this.controlsLayout = controlsLayout;
    this.playButton = playButton;
    this.adContainer = adContainer;
    this.moreButton = moreButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
