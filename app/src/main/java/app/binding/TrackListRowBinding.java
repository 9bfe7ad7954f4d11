/*
 * Builds one queue row view and its binding in a single step. inflate does the inflation and the
 * id lookups itself, with no separate bind method, so a row can only be bound by inflating it
 * here. It finds the album line, artwork, playing animation and title. If one is absent, it
 * throws, naming the first missing id.
 */
package app.binding;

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
 * Binding of one linear row of the player queue, R.layout.track_list_row_layout: the second line
 * shows the album, trackPlayedAnimation is the playing indicator.
 */
public final class TrackListRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView trackAlbum;

  @NonNull
  public final ShapeableImageView trackLogo;

  @NonNull
  public final LottieAnimationView trackPlayedAnimation;

  @NonNull
  public final TextView trackTitle;

  public TrackListRowBinding(@NonNull LinearLayout root, @NonNull TextView trackAlbum,
      @NonNull ShapeableImageView trackLogo, @NonNull LottieAnimationView trackPlayedAnimation,
      @NonNull TextView trackTitle) {
    this.root = root;
    this.trackAlbum = trackAlbum;
    this.trackLogo = trackLogo;
    this.trackPlayedAnimation = trackPlayedAnimation;
    this.trackTitle = trackTitle;
  }

  @NonNull
  public static TrackListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so root is the row's own view. When attachToParent is true,
    // parent must be non-null. The row is then added before the lookups run, so a failed lookup
    // leaves it already attached.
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

      // The cast needs the layout's root to be a LinearLayout.
      return new TrackListRowBinding((LinearLayout) root, trackAlbum, trackLogo, trackPlayedAnimation, trackTitle);
    }
    // root here is the inflated row, not the parent, so the name comes from the row's resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
