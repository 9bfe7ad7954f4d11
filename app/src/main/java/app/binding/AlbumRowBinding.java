/*
 * Holds the views of one of two row layouts: each constructor fills its own set of fields, nulls
 * the other set and stamps variant. There is no inflate or bind, so callers look the views up
 * themselves and pass them in; before reading a field they must check variant, since the other
 * layout's fields are null.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves two row layouts, told apart by variant. Variant 0 is an album
 * (R.layout.albums_row_layout, built by AlbumsAdapter); variant 1 is a pickable track
 * (R.layout.track_select_row_layout, built by TrackSelectAdapter). The fields of the other layout
 * stay null.
 */
public final class AlbumRowBinding {
  /**
   * 0 means the album fields are set, 1 the track fields; no other value is ever stored.
   */
  public final int variant;

  public final ConstraintLayout root;

  // Album row (variant 0).
  public final TextView albumDetails;

  public final ShapeableImageView albumImage;

  public final TextView albumName;

  public final ImageView albumOptions;

  // Track picker row (variant 1); tickImage is selectImageView.
  public final CircleImageView selectImageView;

  /**
   * Holds the same view as selectImageView, so setting an image on either changes both.
   */
  public final CircleImageView tickImage;

  public final TextView trackAlbum;

  public final ShapeableImageView trackLogo;

  public final TextView trackTitle;

  /** Album row. */
  public AlbumRowBinding(@NonNull ConstraintLayout root, @NonNull TextView albumDetails,
      @NonNull ShapeableImageView albumImage, @NonNull TextView albumName,
      @NonNull ImageView albumOptions) {
    // The five picker fields, tickImage included, are null for this variant.
    this.variant = 0;
    this.root = root;
    this.albumDetails = albumDetails;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.albumOptions = albumOptions;
    this.selectImageView = null;
    this.tickImage = null;
    this.trackAlbum = null;
    this.trackLogo = null;
    this.trackTitle = null;
  }

  /** Track picker row. */
  public AlbumRowBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView selectImageView,
      @NonNull TextView trackAlbum, @NonNull ShapeableImageView trackLogo,
      @NonNull TextView trackTitle) {
    this.variant = 1;
    this.root = root;
    this.selectImageView = selectImageView;
    this.tickImage = selectImageView;
    this.trackAlbum = trackAlbum;
    this.trackLogo = trackLogo;
    this.trackTitle = trackTitle;
    this.albumDetails = null;
    this.albumImage = null;
    this.albumName = null;
    this.albumOptions = null;
  }

  /**
   * rootView() and getRoot() return the same view.
   */
  @NonNull
  public ConstraintLayout rootView() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
