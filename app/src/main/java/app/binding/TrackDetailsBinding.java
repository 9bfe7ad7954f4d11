/*
 * Inflates or wraps the tag editor layout and finds by id the title, artist and album fields, the
 * cover thumbnail, and the change-cover and edit buttons. inflate always ends in bind. bind checks
 * each required child in order and throws with the resource name of the first one missing, so a
 * returned binding is complete. The album and artist fields each have two names pointing to one
 * EditText, so text set through either name is read through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the tag editor, R.layout.activity_track_details (track_details is the info dialog).
 * albumNameEdit and artistNameEdit are the album and artist fields under the album-save names.
 */
public final class TrackDetailsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final EditText albumEditText;

  @NonNull
  public final EditText albumNameEdit;

  @NonNull
  public final EditText artistEditText;

  @NonNull
  public final EditText artistNameEdit;

  @NonNull
  public final TextView changeCover;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final EditText titleEditText;

  public TrackDetailsBinding(@NonNull ConstraintLayout root, @NonNull EditText albumEditText,
      @NonNull EditText artistEditText, @NonNull TextView changeCover, @NonNull TextView editBtn,
      @NonNull ConstraintLayout parentView, @NonNull ShapeableImageView thumbnail,
      @NonNull EditText titleEditText) {
    this.root = root;
    this.albumEditText = albumEditText;
    // This is the same EditText as albumEditText, not a copy, so edits made through albumNameEdit
    // show up in albumEditText.
    this.albumNameEdit = albumEditText;
    this.artistEditText = artistEditText;
    this.artistNameEdit = artistEditText;
    this.changeCover = changeCover;
    this.editBtn = editBtn;
    this.parentView = parentView;
    this.thumbnail = thumbnail;
    this.titleEditText = titleEditText;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout parameters against.
   */
  @NonNull
  public static TrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the layout's own root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_track_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.albumEditText;
      EditText albumEditText = ViewBindings.findChildViewById(rootView, id);
      if (albumEditText == null) {
        break missingId;
      }

      id = R.id.artistEditText;
      EditText artistEditText = ViewBindings.findChildViewById(rootView, id);
      if (artistEditText == null) {
        break missingId;
      }

      id = R.id.changeCover;
      TextView changeCover = ViewBindings.findChildViewById(rootView, id);
      if (changeCover == null) {
        break missingId;
      }

      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // The root itself carries the parentView id.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // parentView is taken from rootView without a lookup, so it cannot fail and records no id.
      // The next failure that can be reported is thumbnail or titleText.
      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // parentView and root end up as the same ConstraintLayout.
      return new TrackDetailsBinding((ConstraintLayout) rootView, albumEditText, artistEditText,
          changeCover, editBtn, parentView, thumbnail, titleEditText);
    }
    // getResourceName turns the numeric id into a readable name for the message. id holds
    // whichever lookup ran last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
