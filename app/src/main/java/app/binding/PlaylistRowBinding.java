/*
 * Holds the views of either the theme page or a playlist row in one object, and variant records
 * which constructor filled it. Each constructor sets its own group of fields and sets every field
 * of the other group to null. So callers must check variant, or know which layout they inflated,
 * before reading a field. Several fields are extra names for one view. There is no inflate or bind
 * here, so callers find the views and pass them in.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Serves two unrelated layouts, told apart by variant. Variant 0 is the theme page
 * (R.layout.fragment_theme_selection, built by ThemeFragment); variant 1 is one playlist row
 * (R.layout.all_playlists_row, built by PlaylistsAdapter). The fields of the other layout stay
 * null.
 */
public final class PlaylistRowBinding {
  /**
   * The theme-page constructor sets this to 0 and the playlist-row constructor sets it to 1. No
   * other value is ever set.
   */
  public final int variant;

  /**
   * Both constructors set this, so it is the only view field filled in either variant.
   */
  public final ConstraintLayout root;

  // Theme page (variant 0).
  public final ConstraintLayout applicationTheme;

  public final AppCompatImageView backBtn;

  public final AppCompatImageView backBtn2;

  public final AppCompatImageView bgImage;

  public final AppCompatImageView highlightedImage;

  public final LinearLayout playerTheme;

  public final RecyclerView playerThemesRecycler;

  /**
   * themesRecyclerview and themesRecyclerView differ only in one capital letter. They always hold
   * the same list, both set from the themesRecyclerview argument.
   */
  public final RecyclerView themesRecyclerview;

  public final RecyclerView themesRecyclerView;

  // The page whose background shows the chosen theme.
  public final ConstraintLayout themeBackground;

  public final CardView topView;

  public final TextView trackTitle;

  // Playlist row (variant 1).
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView createPlaylist;

  public final ShapeableImageView favouriteImage;

  public final Group filterBtn;

  public final AppCompatImageView filterImageView;

  public final TextView filterTextview;

  public final TextView playListName;

  public final ConstraintLayout playListRowView;

  public final TextView playListTotalSongs;

  public final ConstraintLayout playingClipLayout;

  public final AppCompatImageView trackOptions;

  /** Theme page. */
  public PlaylistRowBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout applicationTheme, @NonNull AppCompatImageView backBtn,
      @NonNull AppCompatImageView backBtn2, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView highlightedImage, @NonNull LinearLayout playerTheme,
      @NonNull RecyclerView playerThemesRecycler, @NonNull RecyclerView themesRecyclerview,
      @NonNull CardView topView, @NonNull TextView trackTitle) {
    this.variant = 0;
    this.root = root;
    this.applicationTheme = applicationTheme;
    this.backBtn = backBtn;
    this.backBtn2 = backBtn2;
    this.bgImage = bgImage;
    this.highlightedImage = highlightedImage;
    this.playerTheme = playerTheme;
    this.playerThemesRecycler = playerThemesRecycler;
    this.themesRecyclerview = themesRecyclerview;
    this.themesRecyclerView = themesRecyclerview;
    // themeBackground reuses the applicationTheme view rather than a separate lookup, so changes
    // made through either name affect one view.
    this.themeBackground = applicationTheme;
    this.topView = topView;
    this.trackTitle = trackTitle;
    // Playlist-row fields are set to null, so reading one on a theme page gives null and never a
    // view from the other layout.
    this.rootLayout = null;
    this.createPlaylist = null;
    this.favouriteImage = null;
    this.filterBtn = null;
    this.filterImageView = null;
    this.filterTextview = null;
    this.playListName = null;
    this.playListRowView = null;
    this.playListTotalSongs = null;
    this.playingClipLayout = null;
    this.trackOptions = null;
  }

  /** Playlist row. */
  public PlaylistRowBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView createPlaylist, @NonNull ShapeableImageView favouriteImage,
      @NonNull Group filterBtn, @NonNull AppCompatImageView filterImageView,
      @NonNull TextView filterTextview, @NonNull TextView playListName,
      @NonNull ConstraintLayout playListRowView, @NonNull TextView playListTotalSongs,
      @NonNull ConstraintLayout playingClipLayout, @NonNull AppCompatImageView trackOptions) {
    this.variant = 1;
    this.root = root;
    // rootLayout is another name for root in this variant. It is null on the theme page.
    this.rootLayout = root;
    this.createPlaylist = createPlaylist;
    this.favouriteImage = favouriteImage;
    this.filterBtn = filterBtn;
    this.filterImageView = filterImageView;
    this.filterTextview = filterTextview;
    this.playListName = playListName;
    this.playListRowView = playListRowView;
    this.playListTotalSongs = playListTotalSongs;
    this.playingClipLayout = playingClipLayout;
    this.trackOptions = trackOptions;
    // Theme-page fields are set to null, as the other constructor does for playlist-row fields.
    this.applicationTheme = null;
    this.backBtn = null;
    this.backBtn2 = null;
    this.bgImage = null;
    this.highlightedImage = null;
    this.playerTheme = null;
    this.playerThemesRecycler = null;
    this.themesRecyclerview = null;
    this.themesRecyclerView = null;
    this.themeBackground = null;
    this.topView = null;
    this.trackTitle = null;
  }

  /**
   * Works for both variants, since both constructors set root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
