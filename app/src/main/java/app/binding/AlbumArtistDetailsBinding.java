/*
 * Gives typed references to the details screen's fifteen views. inflate creates the layout,
 * optionally adds it to a parent and passes it to bind, which finds the fourteen children by id in
 * a fixed order and builds the binding, or throws naming the first one absent. The constructor
 * only stores what it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the album / artist / folder / playlist track screen, R.layout.activity_album_artist_details:
 * the header, the track list or its empty view, the now-playing bar and fragmentContainer, where
 * search and track picking open.
 */
public final class AlbumArtistDetailsBinding {
  /**
   * The inflated top view; every other field is one of its descendants.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView addTracksBtn;

  @NonNull
  public final TextView albumArtistName;

  @NonNull
  public final ShapeableImageView albumArtistThumb;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final AppCompatImageView playAllBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recentTrackAlbum;

  /**
   * recentTrackLayout is a child found by id like the rest; only the root is taken from rootView
   * directly.
   */
  @NonNull
  public final ConstraintLayout recentTrackLayout;

  @NonNull
  public final AppCompatImageView recentTrackThumb;

  @NonNull
  public final TextView recentTrackTitle;

  @NonNull
  public final RecyclerView tracksRecycler;

  /**
   * Parameter order matches bind's final call; swapping two arguments of the same type, such as
   * the image views, would still compile and bind the wrong views.
   */
  public AlbumArtistDetailsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView addTracksBtn, @NonNull TextView albumArtistName, @NonNull ShapeableImageView albumArtistThumb, @NonNull AppCompatImageView backBtn, @NonNull LinearLayout emptyView, @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView playPauseButton, @NonNull AppCompatImageView playAllBtn, @NonNull ProgressBar progressBar, @NonNull TextView recentTrackAlbum, @NonNull ConstraintLayout recentTrackLayout, @NonNull AppCompatImageView recentTrackThumb, @NonNull TextView recentTrackTitle, @NonNull RecyclerView tracksRecycler) {
    this.root = root;
    this.addTracksBtn = addTracksBtn;
    this.albumArtistName = albumArtistName;
    this.albumArtistThumb = albumArtistThumb;
    this.backBtn = backBtn;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.playPauseButton = playPauseButton;
    this.playAllBtn = playAllBtn;
    this.progressBar = progressBar;
    this.recentTrackAlbum = recentTrackAlbum;
    this.recentTrackLayout = recentTrackLayout;
    this.recentTrackThumb = recentTrackThumb;
    this.recentTrackTitle = recentTrackTitle;
    this.tracksRecycler = tracksRecycler;
  }

  @NonNull
  public static AlbumArtistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumArtistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attaching is done below with addView, so the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_album_artist_details, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumArtistDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so on a break the message names that view.
    int id;
    // Each break jumps past the return to the throw below; the block cannot be left any other way,
    // because it ends in a return.
    missingId: {
      id = R.id.addTracksBtn;
      // findChildViewById returns its generic type, so a view of another class under this id
      // throws ClassCastException at this assignment rather than failing the null check.
      AppCompatImageView addTracksBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTracksBtn == null) {
        break missingId;
      }

      id = R.id.albumArtistName;
      TextView albumArtistName = ViewBindings.findChildViewById(rootView, id);
      if (albumArtistName == null) {
        break missingId;
      }

      id = R.id.albumArtistThumb;
      ShapeableImageView albumArtistThumb = ViewBindings.findChildViewById(rootView, id);
      if (albumArtistThumb == null) {
        break missingId;
      }

      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      AppCompatImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // Checks follow this fixed order, not the layout's, so with playAllBtn and tracksRecycler
      // both missing the message names playAllBtn.
      id = R.id.playAllBtn;
      AppCompatImageView playAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAllBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentTrackAlbum;
      TextView recentTrackAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recentTrackAlbum == null) {
        break missingId;
      }

      id = R.id.recentTrackLayout;
      ConstraintLayout recentTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentTrackLayout == null) {
        break missingId;
      }

      id = R.id.recentTrackThumb;
      AppCompatImageView recentTrackThumb = ViewBindings.findChildViewById(rootView, id);
      if (recentTrackThumb == null) {
        break missingId;
      }

      id = R.id.recentTrackTitle;
      TextView recentTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTrackTitle == null) {
        break missingId;
      }

      // The last required child; reaching the return means all fourteen were found.
      id = R.id.tracksRecycler;
      RecyclerView tracksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tracksRecycler == null) {
        break missingId;
      }

      // rootView is cast unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new AlbumArtistDetailsBinding((ConstraintLayout) rootView, addTracksBtn, albumArtistName, albumArtistThumb, backBtn, emptyView, fragmentContainer, playPauseButton, playAllBtn, progressBar, recentTrackAlbum, recentTrackLayout, recentTrackThumb, recentTrackTitle, tracksRecycler);
    }
    // getResourceName gives the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
