package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;


import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds a root and three views of one of several layouts, told apart by mode: 5 the home screen,
 * 6 the native ad slot, 7 two images and a card, 8 a player queue grid cell.
 */
public class MultiLayoutBinding {

    public MultiLayoutBinding(ConstraintLayout rootLayout, ShapeableImageView imageView,
                              LottieAnimationView playingAnimation, AppCompatImageView imageViewTopIcon) {
        this.mode = 8;
        this.rootView = rootLayout;
        this.firstView = imageView;
        this.secondView = playingAnimation;
        this.thirdView = imageViewTopIcon;
    }

    public static MultiLayoutBinding bind(View rootView) {
        int id = R.id.admob_native_container;
        View flNativeContainer = ViewBindings.findChildViewById(rootView, R.id.admob_native_container);
        if (flNativeContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // id is reassigned before each lookup so that the exception names the view that is
        // actually missing.
        id = R.id.loading_ad;
        View loadingAd = ViewBindings.findChildViewById(rootView, R.id.loading_ad);
        if (loadingAd != null) {
            // The root view fills both the rootView and thirdView slots of this mode 6 instance.
            return new MultiLayoutBinding((RelativeLayout) rootView, (android.widget.FrameLayout) flNativeContainer, (TextView) loadingAd, (RelativeLayout) rootView);
        } else {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

    }

    public MultiLayoutBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView,
                              FrameLayout mainContent, ConstraintLayout toolbar) {
        this.mode = 5;
        this.rootView = rootView;
        this.firstView = bottomNavigationView;
        this.secondView = mainContent;
        this.thirdView = toolbar;
    }

    public MultiLayoutBinding(RelativeLayout rootView, FrameLayout admobNativeContainer,
                              TextView loadingAd, RelativeLayout container) {
        this.mode = 6;
        this.rootView = rootView;
        this.firstView = admobNativeContainer;
        this.secondView = loadingAd;
        this.thirdView = container;
    }

    public MultiLayoutBinding(ConstraintLayout rootView, AppCompatImageView firstImage,
                              AppCompatImageView secondImage, CardView card) {
        this.mode = 7;
        this.rootView = rootView;
        this.firstView = firstImage;
        this.secondView = secondImage;
        this.thirdView = card;
    }

    // Selects which of the merged roles this instance plays.
    public int mode;
    public Object rootView;
    public Object firstView;
    public Object secondView;
    public Object thirdView;

    /**
     * Only valid when rootView is a ConstraintLayout, as in modes 5, 7 and 8. In mode 6 the root is a
     * RelativeLayout.
     */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) rootView;
    }

    // Mode 5 (home screen): the bottom navigation bar.
    public BottomNavigationView getBottomNavigation() {
        return (BottomNavigationView) firstView;
    }

    // Mode 8 (player queue grid cell): thumbnail, playing animation and highlight.
    public ShapeableImageView getTrackLogo() {
        return (ShapeableImageView) firstView;
    }

    public LottieAnimationView getTrackLogoAnimation() {
        return (LottieAnimationView) secondView;
    }

    public AppCompatImageView getTrackLogoBg() {
        return (AppCompatImageView) thirdView;
    }
}
