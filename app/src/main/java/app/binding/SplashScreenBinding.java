/*
 * Keeps the splash screen's root and animation view together. root and layout are separate
 * constructor arguments, so nothing here makes them the same view. getRoot returns root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The splash screen's binding (R.layout.activity_splash_screen): the animated app icon in a
 * ConstraintLayout root, which is also kept as layout, the layout the theme background goes on.
 */
public final class SplashScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView appIcon;

  @NonNull
  public final ConstraintLayout layout;

  public SplashScreenBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView appIcon,
      @NonNull ConstraintLayout layout) {
    this.root = root;
    this.appIcon = appIcon;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
