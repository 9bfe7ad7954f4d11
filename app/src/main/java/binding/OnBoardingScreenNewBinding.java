package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norvelor.dotsindicator.DotsIndicator;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the onboarding screen, R.layout.on_boarding_screen_new: the slide pager, its dots, the
 * next button (also read as nextButton) and the native ad slot.
 */
public final class OnBoardingScreenNewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ViewPager tabViewpager;

  public OnBoardingScreenNewBinding(@NonNull ConstraintLayout root,
      @NonNull DotsIndicator dotsIndicator, @NonNull NativeAdView nativeAdView,
      @NonNull TextView nextBtn, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ViewPager tabViewpager) {
    this.root = root;
    this.dotsIndicator = dotsIndicator;
    this.nativeAdView = nativeAdView;
    this.nextBtn = nextBtn;
    this.nextButton = nextBtn;
    this.shimmerLayout = shimmerLayout;
    this.tabViewpager = tabViewpager;
  }

  @NonNull
  public static OnBoardingScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingScreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_screen_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingScreenNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tabViewpager;
      ViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      return new OnBoardingScreenNewBinding((ConstraintLayout) rootView, dotsIndicator,
          nativeAdView, nextBtn, shimmerLayout, tabViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
