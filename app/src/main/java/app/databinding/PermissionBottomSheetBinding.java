/*
 * Keeps direct references to a layout's child views so callers reach them without repeated
 * lookups. inflate builds the permission-sheet layout and hands its root to bind, which finds the
 * two required children by id and makes the variant-0 object. The track-row variant has no lookup
 * here and is filled through its own constructor. Every field is final and set in both
 * constructors, with the other layout's fields null, so code reading a field has to check variant
 * or null first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Serves two layouts, told apart by variant. Variant 0 is the notification-permission sheet
 * (R.layout.permission_bottom_sheet, from inflate): root / rootView, closeImage / closeButton and
 * actionButton. Variant 1 is a track row of an album, artist or folder
 * (R.layout.album_artist_row_layout, built by AlbumArtistTracksAdapter): rootLayout and the row
 * views. The fields of the other layout stay null.
 */
public final class PermissionBottomSheetBinding {
  /**
   * Set to 0 or 1 by the constructor used and never changed; test it before reading any view
   * field.
   */
  public final int variant;

  // Permission sheet (variant 0).
  public final ConstraintLayout root;

  /**
   * Same object as root, so either name reaches the sheet's top view.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView closeImage;

  /**
   * Same object as closeImage.
   */
  public final AppCompatImageView closeButton;

  public final MaterialButton actionButton;

  // Track row (variant 1).
  public final LinearLayout rootLayout;

  public final AppCompatImageView filterImageView;

  public final TextView filterTextview;

  public final ConstraintLayout playingClipLayout;

  public final TextView trackAlbum;

  public final ConstraintLayout trackLayout;

  public final ShapeableImageView trackLogo;

  public final AppCompatImageView trackOptions;

  public final LottieAnimationView trackPlayedAnimation;

  public final TextView trackTitle;

  /** Permission sheet. */
  public PermissionBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView closeImage) {
    // Java requires each final field to be assigned exactly once per constructor, so the ten
    // track-row fields are set to null explicitly.
    this.variant = 0;
    this.root = root;
    this.rootView = root;
    this.actionButton = actionButton;
    this.closeImage = closeImage;
    this.closeButton = closeImage;
    this.rootLayout = null;
    this.filterImageView = null;
    this.filterTextview = null;
    this.playingClipLayout = null;
    this.trackAlbum = null;
    this.trackLayout = null;
    this.trackLogo = null;
    this.trackOptions = null;
    this.trackPlayedAnimation = null;
    this.trackTitle = null;
  }

  /** Track row. */
  public PermissionBottomSheetBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView filterImageView, @NonNull TextView filterTextview,
      @NonNull ConstraintLayout playingClipLayout, @NonNull TextView trackAlbum,
      @NonNull ConstraintLayout trackLayout, @NonNull ShapeableImageView trackLogo,
      @NonNull AppCompatImageView trackOptions, @NonNull LottieAnimationView trackPlayedAnimation,
      @NonNull TextView trackTitle) {
    // No id lookup backs this path, so the caller must pass the right views; the five sheet fields
    // become null.
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.filterImageView = filterImageView;
    this.filterTextview = filterTextview;
    this.playingClipLayout = playingClipLayout;
    this.trackAlbum = trackAlbum;
    this.trackLayout = trackLayout;
    this.trackLogo = trackLogo;
    this.trackOptions = trackOptions;
    this.trackPlayedAnimation = trackPlayedAnimation;
    this.trackTitle = trackTitle;
    this.root = null;
    this.rootView = null;
    this.closeImage = null;
    this.closeButton = null;
    this.actionButton = null;
  }

  @NonNull
  public static PermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a miss breaks out of the labeled block with that id
    // still held; if actionButton is found but closeImage is not, the error names closeImage.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PermissionBottomSheetBinding((ConstraintLayout) rootView, actionButton,
          closeImage);
    }
    // Reached only through break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
