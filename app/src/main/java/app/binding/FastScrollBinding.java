/*
 * Holds the views of a list screen made of a fast-scrolling recycler with an empty-state
 * placeholder of an image in a linear container. Each view is also stored under a second name, so
 * readers of either layout use the same objects. Two constructors take the same four views in
 * different orders and record which one ran in variant. Both fill every field alike.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.l4digital.fastscroll.FastScrollRecyclerView;

public final class FastScrollBinding {
  // Tells which of the two constructors made this binding.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout emptyContainer;

  // The same views under the names of layout fragment_tracks (songsRecycler, noDataView,
  // noDataImageview) and of the favourites list (emptyIcon).
  @NonNull
  public final FastScrollRecyclerView songsRecycler;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final AppCompatImageView noDataImageview;

  @NonNull
  public final AppCompatImageView emptyIcon;

  /**
   * Variant 0 takes the recycler before the image. The image goes into both noDataImageview and
   * emptyIcon, so either name reaches the one view.
   */
  public FastScrollBinding(@NonNull ConstraintLayout root,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout emptyContainer) {
    this.variant = 0;
    this.root = root;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.emptyContainer = emptyContainer;
    this.songsRecycler = recyclerView;
    this.noDataView = emptyContainer;
    this.noDataImageview = imageView;
    this.emptyIcon = imageView;
  }

  /**
   * Variant 1 takes image, container, recycler after the root. All three differ in type, so
   * overload resolution picks the constructor by argument order, and a wrong order picks the other
   * one or fails to compile.
   */
  public FastScrollBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout emptyContainer, @NonNull FastScrollRecyclerView recyclerView) {
    this.variant = 1;
    this.root = root;
    this.imageView = imageView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.songsRecycler = recyclerView;
    this.noDataView = emptyContainer;
    this.noDataImageview = imageView;
    this.emptyIcon = imageView;
  }
}
