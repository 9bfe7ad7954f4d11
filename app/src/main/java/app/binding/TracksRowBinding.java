/*
 * Binds the views of one track row layout, which carries a native ad block, a shuffle and filter
 * header, a total count and the track entry itself. inflate inflates tracks_row_layout and
 * optionally adds it to the parent. It then hands the root to bind, which looks up every required
 * child by id in a fixed order. The first lookup that comes back null stops the search, and the
 * search throws with that id's resource name. When all are found, the constructor stores them,
 * several also under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;
import views.ViewFinder;

public final class TracksRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView filterImageView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final NativeAdView firstRowNativeAd;

  @NonNull
  public final ConstraintLayout playingClipLayout;

  @NonNull
  public final AppCompatImageView shuffleImageView;

  @NonNull
  public final TextView shuffleText;

  @NonNull
  public final TextView totalTracksText;

  @NonNull
  public final TextView trackAlbum;

  @NonNull
  public final ShapeableImageView trackLogo;

  @NonNull
  public final AppCompatImageView trackOptions;

  @NonNull
  public final LottieAnimationView trackPlayedAnimation;

  @NonNull
  public final TextView trackTitle;

  // The same views under the names the artist list reads (rootLayout, titleView, songsCountView,
  // forwardImage, thumbImage) and the ad view under its id name.
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView songsCountView;

  @NonNull
  public final AppCompatImageView forwardImage;

  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final NativeAdView firstRowNative;

  /**
   * bind requires the five ad_* views and trackLayout. The constructor then drops them, so a row
   * without them fails to bind even though no field ever exposes them.
   */
  public TracksRowBinding(@NonNull LinearLayout root, @NonNull ShapeableImageView adAppIcon,
      @NonNull TextView adAttribute, @NonNull TextView adBody,
      @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull AppCompatImageView filterImageView, @NonNull TextView filterText,
      @NonNull NativeAdView firstRowNativeAd, @NonNull ConstraintLayout playingClipLayout,
      @NonNull AppCompatImageView shuffleImageView, @NonNull TextView shuffleText,
      @NonNull TextView totalTracksText, @NonNull TextView trackAlbum,
      @NonNull ConstraintLayout trackLayout, @NonNull ShapeableImageView trackLogo,
      @NonNull AppCompatImageView trackOptions, @NonNull LottieAnimationView trackPlayedAnimation,
      @NonNull TextView trackTitle) {
    this.root = root;
    this.filterImageView = filterImageView;
    this.filterText = filterText;
    this.firstRowNativeAd = firstRowNativeAd;
    this.playingClipLayout = playingClipLayout;
    this.shuffleImageView = shuffleImageView;
    this.shuffleText = shuffleText;
    this.totalTracksText = totalTracksText;
    this.trackAlbum = trackAlbum;
    this.trackLogo = trackLogo;
    this.trackOptions = trackOptions;
    this.trackPlayedAnimation = trackPlayedAnimation;
    this.trackTitle = trackTitle;
    this.rootLayout = root;
    this.titleView = trackTitle;
    // songsCountView and trackAlbum are one TextView, so text set through one name replaces what
    // the other showed.
    this.songsCountView = trackAlbum;
    this.forwardImage = trackOptions;
    this.thumbImage = trackLogo;
    // Alias of firstRowNativeAd under its layout id name, which is the name bind looks it up by.
    this.firstRowNative = firstRowNativeAd;
  }

  @NonNull
  public static TracksRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets the parent build layout params for
    // the root's layout_ attributes. Attaching happens below, only when asked.
    View root = inflater.inflate(R.layout.tracks_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups only search this row's
    // own views.
    return bind(root);
  }

  @NonNull
  private static TracksRowBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every check leaves this block with break on a null result. Only a full set of views reaches
    // the return inside, and any miss falls through to the throw after the block.
    missingId: {
      id = R.id.ad_app_icon;
      // A view found under this id but of another class throws ClassCastException here. It does
      // not take the missing-view path.
      ShapeableImageView adAppIcon = (ShapeableImageView) ViewFinder.findChild(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_attribute;
      TextView adAttribute = (TextView) ViewFinder.findChild(rootView, id);
      if (adAttribute == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewFinder.findChild(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = (TextView) ViewFinder.findChild(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewFinder.findChild(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // Lookups run in declaration order. For example, if both filterTextview and trackTitle were
      // absent, only filterTextview would be reported, since the block stops at the first null.
      id = R.id.filterImageView;
      AppCompatImageView filterImageView = (AppCompatImageView) ViewFinder.findChild(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filterTextview;
      TextView filterText = (TextView) ViewFinder.findChild(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.firstRowNative;
      NativeAdView firstRowNativeAd = (NativeAdView) ViewFinder.findChild(rootView, id);
      if (firstRowNativeAd == null) {
        break missingId;
      }

      id = R.id.playingClipLayout;
      ConstraintLayout playingClipLayout = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (playingClipLayout == null) {
        break missingId;
      }

      id = R.id.shuffleImageView;
      AppCompatImageView shuffleImageView = (AppCompatImageView) ViewFinder.findChild(rootView, id);
      if (shuffleImageView == null) {
        break missingId;
      }

      id = R.id.shuffleTextview;
      TextView shuffleText = (TextView) ViewFinder.findChild(rootView, id);
      if (shuffleText == null) {
        break missingId;
      }

      id = R.id.totalTracksTextview;
      TextView totalTracksText = (TextView) ViewFinder.findChild(rootView, id);
      if (totalTracksText == null) {
        break missingId;
      }

      id = R.id.trackAlbum;
      TextView trackAlbum = (TextView) ViewFinder.findChild(rootView, id);
      if (trackAlbum == null) {
        break missingId;
      }

      id = R.id.trackLayout;
      ConstraintLayout trackLayout = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.trackLogo;
      ShapeableImageView trackLogo = (ShapeableImageView) ViewFinder.findChild(rootView, id);
      if (trackLogo == null) {
        break missingId;
      }

      id = R.id.trackOptions;
      AppCompatImageView trackOptions = (AppCompatImageView) ViewFinder.findChild(rootView, id);
      if (trackOptions == null) {
        break missingId;
      }

      id = R.id.trackPlayedAnimation;
      LottieAnimationView trackPlayedAnimation =
          (LottieAnimationView) ViewFinder.findChild(rootView, id);
      if (trackPlayedAnimation == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      TextView trackTitle = (TextView) ViewFinder.findChild(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      // The inflated root is cast to LinearLayout. A layout whose root is another class fails with
      // ClassCastException instead of the missing-view message.
      return new TracksRowBinding((LinearLayout) rootView, adAppIcon, adAttribute, adBody,
          adCallToAction, adHeadline, filterImageView, filterText, firstRowNativeAd,
          playingClipLayout, shuffleImageView, shuffleText, totalTracksText, trackAlbum,
          trackLayout, trackLogo, trackOptions, trackPlayedAnimation, trackTitle);
    }
    // getResourceName gives the full package:type/entry form. A missing trackLogo, for example,
    // yields a message ending in ":id/trackLogo" after the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException with the name attached. Callers that catch by
    // type must catch that class, not a custom one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
