/*
 * Gives one typed handle to three list layouts that share an ad slot, a list and an empty view.
 * The constructor copies each shared view into all of its alias fields and records variant; bind
 * looks up the sixteen children of fragment_folders in a fixed order and builds variant 2,
 * throwing with the first missing id's name. Five placeholder children are required by bind but
 * dropped by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds a list screen with a native ad slot on top and an empty view: layouts fragment_albums
 * (variant 0), fragment_artists (variant 1) and fragment_folders (variant 2, built by bind). The
 * list is one view under several names (albumsRecycler, recyclerView, recycler), as is the empty
 * image (noDataImageview, noDataImage, imageView) and the ad slot (TopNativeView, topNativeView).
 */
public final class FoldersBinding {
  // Tells which layout this binding was made for.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  /**
   * TopNativeView and topNativeView are one view under two spellings.
   */
  @NonNull
  public final ConstraintLayout TopNativeView;

  @NonNull
  public final ConstraintLayout topNativeView;

  @NonNull
  public final TextView adAttribute;

  /**
   * albumsRecycler, recyclerView and recycler always hold the same RecyclerView, so an adapter set
   * through one shows in all.
   */
  @NonNull
  public final RecyclerView albumsRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView btnRedirection;

  @NonNull
  public final NativeAdView firstRowNative;

  @NonNull
  public final ShapeableImageView ivAdImg;

  /**
   * noDataImageview, noDataImage and imageView always hold the same view.
   */
  @NonNull
  public final AppCompatImageView noDataImageview;

  @NonNull
  public final AppCompatImageView noDataImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdTitle;

  /**
   * The placeholder views drawn by the shimmer (ad_attribute_, btnRedirection_, ivAdImg_,
   * tvAdDesc_, tvAdTitle_) are required but not stored.
   */
  public FoldersBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout topNativeView,
      @NonNull TextView adAttribute, @NonNull TextView adAttributePlaceholder,
      @NonNull RecyclerView recycler, @NonNull TextView btnRedirection,
      @NonNull View btnRedirectionPlaceholder, @NonNull NativeAdView firstRowNative,
      @NonNull ShapeableImageView ivAdImg, @NonNull View ivAdImgPlaceholder,
      @NonNull AppCompatImageView noDataImageview, @NonNull LinearLayout noDataView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvAdDesc,
      @NonNull View tvAdDescPlaceholder, @NonNull TextView tvAdTitle,
      @NonNull View tvAdTitlePlaceholder, int variant) {
    // variant is stored as given; the constructor does not check it against the layout.
    this.variant = variant;
    this.root = root;
    this.TopNativeView = topNativeView;
    this.topNativeView = topNativeView;
    this.adAttribute = adAttribute;
    // All three names get the recycler argument, whatever layout it came from.
    this.albumsRecycler = recycler;
    this.recyclerView = recycler;
    this.recycler = recycler;
    this.btnRedirection = btnRedirection;
    this.firstRowNative = firstRowNative;
    this.ivAdImg = ivAdImg;
    this.noDataImageview = noDataImageview;
    this.noDataImage = noDataImageview;
    this.imageView = noDataImageview;
    this.noDataView = noDataView;
    this.shimmerLayout = shimmerLayout;
    this.tvAdDesc = tvAdDesc;
    this.tvAdTitle = tvAdTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Binds layout fragment_folders, whose list is foldersRecycler. The first missing child is
   * reported by its resource name.
   */
  @NonNull
  public static FoldersBinding bind(@NonNull View rootView) {
    // Holds the id under search, so a break leaves the missing view's id for the message.
    int id;
    missingId: {
      // The lookup id is spelled with a capital T, unlike the topNativeView field.
      id = R.id.TopNativeView;
      ConstraintLayout topNativeView = ViewBindings.findChildViewById(rootView, id);
      if (topNativeView == null) {
        break missingId;
      }

      id = R.id.ad_attribute;
      TextView adAttribute = ViewBindings.findChildViewById(rootView, id);
      if (adAttribute == null) {
        break missingId;
      }

      // Ids ending in an underscore are the shimmer placeholders; each must exist or bind throws,
      // though none is kept.
      id = R.id.ad_attribute_;
      TextView adAttributePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adAttributePlaceholder == null) {
        break missingId;
      }

      id = R.id.btnRedirection;
      TextView btnRedirection = ViewBindings.findChildViewById(rootView, id);
      if (btnRedirection == null) {
        break missingId;
      }

      id = R.id.btnRedirection_;
      View btnRedirectionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (btnRedirectionPlaceholder == null) {
        break missingId;
      }

      id = R.id.firstRowNative;
      // firstRowNative is found like any other child, so without it bind fails even though the
      // list itself is present.
      NativeAdView firstRowNative = ViewBindings.findChildViewById(rootView, id);
      if (firstRowNative == null) {
        break missingId;
      }

      // This layout names its list foldersRecycler; the constructor stores it under all three list
      // fields.
      id = R.id.foldersRecycler;
      RecyclerView foldersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (foldersRecycler == null) {
        break missingId;
      }

      id = R.id.ivAdImg;
      ShapeableImageView ivAdImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImg == null) {
        break missingId;
      }

      id = R.id.ivAdImg_;
      View ivAdImgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImgPlaceholder == null) {
        break missingId;
      }

      id = R.id.noDataImageview;
      // The empty view's image, stored below under all three image names.
      AppCompatImageView noDataImageview = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageview == null) {
        break missingId;
      }

      id = R.id.noDataView;
      LinearLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // A view of a class other than ShimmerFrameLayout under this id throws ClassCastException at
      // this assignment.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvAdDesc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tvAdDesc_;
      View tvAdDescPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDescPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // The last check; reaching the return means all sixteen children exist.
      id = R.id.tvAdTitle_;
      View tvAdTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitlePlaceholder == null) {
        break missingId;
      }

      // Passes 2, so a binding made here always reports variant 2; the argument order mirrors the
      // constructor's, placeholders in their slots.
      return new FoldersBinding((ConstraintLayout) rootView, topNativeView, adAttribute,
          adAttributePlaceholder, foldersRecycler, btnRedirection, btnRedirectionPlaceholder,
          firstRowNative, ivAdImg, ivAdImgPlaceholder, noDataImageview, noDataView, shimmerLayout,
          tvAdDesc, tvAdDescPlaceholder, tvAdTitle, tvAdTitlePlaceholder, 2);
    }
    // Built only after a break, from the id the failed lookup set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
