/*
 * Gives typed references to the add-to screen's views. inflate builds the layout and hands it to
 * bind, which looks each required child up by id and either builds the binding or throws, naming
 * the first id it could not find. Nothing is cached; each call makes new objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the "add to" screen, R.layout.add_to_screen: favourites and new-playlist entries above the
 * user's playlists. The root also carries the parentView id.
 */
public final class AddToScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, the layout's top view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView addToFavouriteText;

  @NonNull
  public final TextView createPlaylistText;

  @NonNull
  public final AppCompatImageView favouriteImage;

  @NonNull
  public final AppCompatImageView playlistImage;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RecyclerView userPlaylistsRecyclerview;

  /**
   * Stores the views as given, with no checks.
   */
  public AddToScreenBinding(@NonNull ConstraintLayout root, @NonNull TextView addToFavouriteText,
      @NonNull TextView createPlaylistText, @NonNull AppCompatImageView favouriteImage,
      @NonNull ConstraintLayout parentView, @NonNull AppCompatImageView playlistImage,
      @NonNull Toolbar toolBar, @NonNull RecyclerView userPlaylistsRecyclerview) {
    this.root = root;
    this.addToFavouriteText = addToFavouriteText;
    this.createPlaylistText = createPlaylistText;
    this.favouriteImage = favouriteImage;
    this.parentView = parentView;
    this.playlistImage = playlistImage;
    this.toolBar = toolBar;
    this.userPlaylistsRecyclerview = userPlaylistsRecyclerview;
  }

  @NonNull
  public static AddToScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so the parent still supplies layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_to_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToScreenBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so after a break it names the missing view; when
    // several are missing, the first in this order is reported.
    int id;
    missingId: {
      id = R.id.addToFavouriteText;
      // findChildViewById searches only below rootView, never rootView itself, and yields null if
      // rootView is not a ViewGroup.
      TextView addToFavouriteText = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouriteText == null) {
        break missingId;
      }

      id = R.id.createPlaylistText;
      TextView createPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (createPlaylistText == null) {
        break missingId;
      }

      id = R.id.favouriteImage;
      AppCompatImageView favouriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favouriteImage == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, since the child search would skip the root; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.playlistImage;
      AppCompatImageView playlistImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistImage == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.userPlaylistsRecyclerview;
      RecyclerView userPlaylistsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (userPlaylistsRecyclerview == null) {
        break missingId;
      }

      return new AddToScreenBinding((ConstraintLayout) rootView, addToFavouriteText,
          createPlaylistText, favouriteImage, parentView, playlistImage, toolBar,
          userPlaylistsRecyclerview);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
