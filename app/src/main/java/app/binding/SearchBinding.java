/*
 * Stores the search page's seven views and repeats several under extra names, so code written
 * against different names reaches the same objects. Only the constructor assigns fields. There is
 * no inflate or bind, so a caller finds the views and passes them in. Because the extra names
 * share one object, hiding or filling a view through any name changes what every other name shows.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the search page, R.layout.fragment_search. The helpers read the same views under other
 * names: the list as recyclerView, recycler and resultsRecyclerView; the empty view as emptyLayout
 * and tvSearchResults; its image as emptyIcon; the back button (hidden with the search controls)
 * as imageView, searchIcon and clearIcon; the root as rootView and searchLayout.
 */
public final class SearchBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView noDataImageview;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView searchedRecyclerview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout tvSearchResults;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ConstraintLayout rootView;

  public SearchBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backBtn,
      @NonNull AppCompatImageView noDataImageview, @NonNull LinearLayout noDataView,
      @NonNull ConstraintLayout searchLayout, @NonNull SearchView searchView,
      @NonNull RecyclerView searchedRecyclerview) {
    this.root = root;
    this.backBtn = backBtn;
    this.noDataImageview = noDataImageview;
    this.noDataView = noDataView;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.searchedRecyclerview = searchedRecyclerview;
    // searchedRecyclerview and its three other names are one RecyclerView. For example, an adapter
    // set through recycler is the one seen through resultsRecyclerView.
    this.recyclerView = searchedRecyclerview;
    this.recycler = searchedRecyclerview;
    this.resultsRecyclerView = searchedRecyclerview;
    this.emptyLayout = noDataView;
    this.tvSearchResults = noDataView;
    this.emptyIcon = noDataImageview;
    // imageView, searchIcon and clearIcon all point to backBtn. So a click listener set through
    // clearIcon replaces one set through searchIcon or backBtn.
    this.imageView = backBtn;
    this.searchIcon = backBtn;
    this.clearIcon = backBtn;
    // rootView is root. searchLayout comes from its own parameter and may be a different view.
    this.rootView = root;
  }
}
