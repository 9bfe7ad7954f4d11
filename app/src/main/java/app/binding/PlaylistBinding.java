/*
 * Inflates or wraps the playlists tab layout and finds its ad container, native ad view, shimmer
 * placeholder and playlist list by id. inflate builds the view and passes it to bind. bind looks
 * up each child in a fixed order and either returns a full binding or throws, naming the first id
 * it could not find. So a returned binding never lacks a view. getRoot returns the same view as
 * the root field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the playlists tab, built from R.layout.fragment_playlist: the list and the native ad slot
 * above it.
 */
public final class PlaylistBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView playListsRecycler;

  /**
   * The field keeps the capitalised name of its layout id, R.id.TopNativeView, while the
   * constructor parameter is topNativeView.
   */
  @NonNull
  public final ConstraintLayout TopNativeView;

  @NonNull
  public final NativeAdView firstRowNative;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public PlaylistBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout topNativeView,
      @NonNull NativeAdView firstRowNative, @NonNull RecyclerView playListsRecycler,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.TopNativeView = topNativeView;
    this.firstRowNative = firstRowNative;
    this.playListsRecycler = playListsRecycler;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the layout's own root. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent. With both
    // firstRowNative and shimmerLayout missing, the message names firstRowNative.
    missingId: {
      id = R.id.TopNativeView;
      ConstraintLayout topNativeView = ViewBindings.findChildViewById(rootView, id);
      if (topNativeView == null) {
        break missingId;
      }

      id = R.id.firstRowNative;
      NativeAdView firstRowNative = ViewBindings.findChildViewById(rootView, id);
      if (firstRowNative == null) {
        break missingId;
      }

      id = R.id.playListsRecycler;
      RecyclerView playListsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playListsRecycler == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new PlaylistBinding((ConstraintLayout) rootView, topNativeView, firstRowNative,
          playListsRecycler, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
