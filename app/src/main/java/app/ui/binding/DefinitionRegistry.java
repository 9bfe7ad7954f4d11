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

public class DefinitionRegistry {

    public DefinitionRegistry(ConstraintLayout rootLayout, ShapeableImageView imageView,
                              LottieAnimationView playingAnimation, AppCompatImageView imageViewTopIcon) {
        this.mode = 8;
        this.store = rootLayout;
        this.index = imageView;
        this.lookup = playingAnimation;
        this.pending = imageViewTopIcon;
    }

    public static DefinitionRegistry bind(View rootView) {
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
            // The root view fills both the store and pending slots of this mode 6 instance.
            return new DefinitionRegistry((RelativeLayout) rootView, (android.widget.FrameLayout) flNativeContainer, (TextView) loadingAd, (RelativeLayout) rootView);
        } else {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

    }

    public DefinitionRegistry(ConstraintLayout rootView, BottomNavigationView bottomNavigationView,
                              FrameLayout mainContent, ConstraintLayout toolbar) {
        this.mode = 5;
        this.store = rootView;
        this.index = bottomNavigationView;
        this.lookup = mainContent;
        this.pending = toolbar;
    }

    public DefinitionRegistry(RelativeLayout rootView, FrameLayout admobNativeContainer,
                              TextView loadingAd, RelativeLayout container) {
        this.mode = 6;
        this.store = rootView;
        this.index = admobNativeContainer;
        this.lookup = loadingAd;
        this.pending = container;
    }

    public DefinitionRegistry(ConstraintLayout rootView, AppCompatImageView firstImage,
                              AppCompatImageView secondImage, CardView card) {
        this.mode = 7;
        this.store = rootView;
        this.index = firstImage;
        this.lookup = secondImage;
        this.pending = card;
    }

    // Selects which of the merged roles this instance plays.
    public int mode;
    public Object store;
    public Object index;
    public Object lookup;
    public Object pending;

    /**
     * Only valid when store is a ConstraintLayout, as in modes 5, 7 and 8. In mode 6 the root is a
     * RelativeLayout.
     */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) store;
    }

    // Mode 5 (home screen): the bottom navigation bar.
    public BottomNavigationView getBottomNavigation() {
        return (BottomNavigationView) index;
    }

    // Mode 8 (player queue grid cell): thumbnail, playing animation and highlight.
    public ShapeableImageView getTrackLogo() {
        return (ShapeableImageView) index;
    }

    public LottieAnimationView getTrackLogoAnimation() {
        return (LottieAnimationView) lookup;
    }

    public AppCompatImageView getTrackLogoBg() {
        return (AppCompatImageView) pending;
    }
}
