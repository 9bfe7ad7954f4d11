package androidx.appcompat.widget;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding of the banner row, R.layout.banner_large_list: the root FrameLayout is also e_4, the
 * container the banner ad view is added to.
 */
public final class k_2 {
  @NonNull
  public final FrameLayout a;

  @NonNull
  public final FrameLayout e_4;

  public k_2(@NonNull FrameLayout root, @NonNull FrameLayout container) {
    this.a = root;
    this.e_4 = container;
  }
}
