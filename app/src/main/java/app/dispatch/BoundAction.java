package app.dispatch;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.binding.FoldersBinding;
import app.common.ActivityUtils;
import app.ui.AlbumsFragment;
import app.ui.ArtistsFragment;
import app.ui.FoldersFragment;

/**
 * Callback object holding two bound values; {@code kind} selects what each method does.
 */
public final class BoundAction implements Observer<Object> {
    /**
     * op and p hold the two constructor arguments, and their types depend on which constructor set
     * kind. Each method casts them for its own kinds, so calling a method that does not match this
     * kind throws ClassCastException.
     */
    public final int kind;
    public final Object op;
    public final Object p;

    @Override
    public void onChanged(Object arg) {
        // Kinds 17, 18 and the default branch, reached by kind 19, differ only in the fragment
        // type. Each shows the ad in the first row when one is loaded and hides the top container
        // when the ad is null.
        switch (kind) {
            case 17: {
                AlbumsFragment fragment = (AlbumsFragment) op;
                Activity activity = (Activity) p;
                NativeAd ad = (NativeAd) arg;
                int classInit = AlbumsFragment.initialPosition;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    // 8 is View.GONE, so the placeholder no longer takes layout space.
                    shimmerLayout.setVisibility(8);
                    FoldersBinding binding2 = fragment.binding;
                    NativeAdView firstRowNative = binding2.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    // With no ad, the whole top slot is hidden rather than left showing the
                    // placeholder.
                    topNativeView.setVisibility(8);
                }
                return;
            }
            case 18: {
                ArtistsFragment fragment = (ArtistsFragment) op;
                Activity activity = (Activity) p;
                NativeAd ad = (NativeAd) arg;
                int classInit = ArtistsFragment.DEFAULT_INDEX;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    shimmerLayout.setVisibility(8);
                    FoldersBinding binding2 = fragment.binding;
                    NativeAdView firstRowNative = binding2.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    topNativeView.setVisibility(8);
                }
                return;
            }
            default: {
                FoldersFragment fragment = (FoldersFragment) op;
                Activity activity = (Activity) p;
                NativeAd ad = (NativeAd) arg;
                int classInit = FoldersFragment.defaultPosition;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    shimmerLayout.setVisibility(8);
                    FoldersBinding binding2 = fragment.binding;
                    NativeAdView firstRowNative = binding2.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    topNativeView.setVisibility(8);
                }
                return;
            }
        }
    }

    public BoundAction(AlbumsFragment fragment, Activity activity) {
        kind = 17;
        op = fragment;
        p = activity;
    }

    public BoundAction(ArtistsFragment fragment, Activity activity) {
        kind = 18;
        op = fragment;
        p = activity;
    }

    /**
     * Kind 19 has no case of its own in onChanged and reaches it through the default branch.
     */
    public BoundAction(FoldersFragment fragment, Activity activity) {
        kind = 19;
        op = fragment;
        p = activity;
    }
}
