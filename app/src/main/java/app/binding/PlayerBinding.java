/*
 * Keeps final references to the player screen's views, handed in once through the constructor and
 * read afterwards as public fields. Nothing here looks views up or changes a field after
 * construction. Most views get two fields, a descriptive one and one named after its layout id,
 * and both point at the same object, so writes through either are seen through the other. The
 * LinearLayout is kept only as bottomView, and nativeAdContainer and infoText have a single field
 * each.
 */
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

import app.ui.binding.MultiLayoutBinding;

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

  // The same views under the layout's id names, as HomeFragment reads them.
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final AppCompatImageView currentlyPlayBtn;

  @NonNull
  public final AppCompatImageView currentlyPlayedList;

  @NonNull
  public final SeekBar currentlyPlayedSeekBar;

  @NonNull
  public final AppCompatImageView currentlyPlayedThumb;

  @NonNull
  public final TextView currentlyPlayedTrackAlbum;

  @NonNull
  public final TextView currentlyPlayedTrackTitle;

  /**
   * Has no descriptive twin; it is the only field of this type and is stored as passed.
   */
  @NonNull
  public final MultiLayoutBinding nativeAdContainer;

  @NonNull
  public final ConstraintLayout recentTrackView;

  @NonNull
  public final AppCompatImageView searchBtn;

  @NonNull
  public final FrameLayout searchFrameContainer;

  @NonNull
  public final AppCompatImageView settingsBtn;

  @NonNull
  public final ViewPager tabViewpager;

  /**
   * Stored once, under this name only, from the last constructor argument.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Adjacent image views and text views share types, so a swapped pair compiles and binds the
   * wrong control. Each view is also stored under its layout id name (bottomView,
   * currentlyPlayBtn, ... tabViewpager), the name HomeFragment reads.
   */
  public PlayerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView nextButton,
      @NonNull SeekBar progressSeekBar, @NonNull AppCompatImageView shuffleButton,
      @NonNull TextView titleText, @NonNull TextView artistText,
      @NonNull MultiLayoutBinding nativeAdContainer,
      @NonNull ConstraintLayout controlsLayout, @NonNull AppCompatImageView playButton,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView moreButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView infoText) {
    // Every field is final, so each must be assigned exactly once here or the class fails to
    // compile; a new field needs its own line below.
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
    // The only field holding linearLayout, which has no descriptive twin.
    this.bottomView = linearLayout;
    this.currentlyPlayBtn = backButton;
    this.currentlyPlayedList = nextButton;
    this.currentlyPlayedSeekBar = progressSeekBar;
    this.currentlyPlayedThumb = shuffleButton;
    // The album field takes titleText and the title field on the next line takes artistText, so
    // each id name holds the view passed in the other's descriptive slot.
    this.currentlyPlayedTrackAlbum = titleText;
    this.currentlyPlayedTrackTitle = artistText;
    this.nativeAdContainer = nativeAdContainer;
    this.recentTrackView = controlsLayout;
    // searchBtn and playButton are the same view, so a click listener set through one replaces one
    // set through the other.
    this.searchBtn = playButton;
    this.searchFrameContainer = adContainer;
    this.settingsBtn = moreButton;
    this.tabViewpager = viewPager;
    this.infoText = infoText;
  }
}
