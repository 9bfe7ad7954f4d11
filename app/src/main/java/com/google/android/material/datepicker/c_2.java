package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Binding of one linear row of the player queue, R.layout.track_list_row_layout: b is the root,
 * d the second line (album), f the thumbnail, h the playing indicator and i the title. f(...)
 * inflates it.
 */
public final class c_2 {
  @NonNull
  public final LinearLayout b;

  @NonNull
  public final TextView d;

  @NonNull
  public final ShapeableImageView f;

  @NonNull
  public final LottieAnimationView h;

  @NonNull
  public final TextView i;

  public c_2(@NonNull LinearLayout root, @NonNull TextView trackAlbum,
      @NonNull ShapeableImageView trackLogo, @NonNull LottieAnimationView trackPlayedAnimation,
      @NonNull TextView trackTitle) {
    this.b = root;
    this.d = trackAlbum;
    this.f = trackLogo;
    this.h = trackPlayedAnimation;
    this.i = trackTitle;
  }

  // Inflates the row, what a generated binding's inflate(inflater, parent, attachToParent) does.
  @NonNull
  public static c_2 f(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_list_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.trackAlbum;
      TextView trackAlbum = ViewBindings.findChildViewById(root, id);
      if (trackAlbum == null) {
        break missingId;
      }

      id = R.id.trackLogo;
      ShapeableImageView trackLogo = ViewBindings.findChildViewById(root, id);
      if (trackLogo == null) {
        break missingId;
      }

      id = R.id.trackPlayedAnimation;
      LottieAnimationView trackPlayedAnimation = ViewBindings.findChildViewById(root, id);
      if (trackPlayedAnimation == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      TextView trackTitle = ViewBindings.findChildViewById(root, id);
      if (trackTitle == null) {
        break missingId;
      }

      return new c_2((LinearLayout) root, trackAlbum, trackLogo, trackPlayedAnimation, trackTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
