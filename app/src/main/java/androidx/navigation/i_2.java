package androidx.navigation;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The splash screen's binding (R.layout.activity_splash_screen): the animated app icon in a
 * ConstraintLayout root, which is also kept as f, the layout the theme background goes on.
 */
public final class i_2 {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final LottieAnimationView c;

  @NonNull
  public final ConstraintLayout f;

  public i_2(@NonNull ConstraintLayout root, @NonNull LottieAnimationView appIcon,
      @NonNull ConstraintLayout layout) {
    this.a = root;
    this.c = appIcon;
    this.f = layout;
  }

  // The root view, what a generated binding's getRoot() returns.
  @NonNull
  public ConstraintLayout b() {
    return a;
  }
}
