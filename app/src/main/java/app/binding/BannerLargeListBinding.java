/*
 * Stores root and container exactly as passed, with no inflate, no bind and no check that they are
 * one view.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding of the banner row, R.layout.banner_large_list: the root FrameLayout is also the
 * container the banner ad view is added to.
 */
public final class BannerLargeListBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  public BannerLargeListBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }
}
