package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {
  // Tells which layout this binding was made for.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Variant 1, variant 2 and every other value assign the same four fields. Only the stored
   * variant differs. The slides pass their views as (root, descTV, img, tittleText): the
   * description comes second and the title fourth.
   */
  public RowBinding(@NonNull ConstraintLayout root, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage, @NonNull TextView titleText, int variant) {
    this.variant = variant;
    if (variant != 1) {
      if (variant != 2) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        return;
      }
      this.root = root;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.subtitleText = subtitleText;
      return;
    }
    this.root = root;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Every branch returns the same field, so the result never depends on variant.
    switch (variant) {
      case 0:
        return root;
      case 1:
        return root;
      default:
        return root;
    }
  }

  // The same views under the names the slide helpers read.
  @NonNull
  public ImageView getSlideImage() {
    return iconImage;
  }

  @NonNull
  public TextView getSlideTitle() {
    return titleText;
  }

  @NonNull
  public TextView getSlideDescription() {
    return subtitleText;
  }

  @NonNull
  public TextView getDescText() {
    return subtitleText;
  }

  @NonNull
  public TextView getDescriptionText() {
    return subtitleText;
  }
}
