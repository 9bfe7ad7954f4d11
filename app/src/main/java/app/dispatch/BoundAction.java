/*
 * Observer callback that receives a NativeAd, or null, and updates the top ad area of one of three
 * fragments. Each constructor stores a fragment and an activity and sets kind to 17, 18 or 19, and
 * onChanged switches on kind to cast the fragment to the matching type. Every branch then does the
 * same work through the fragment's FoldersBinding. A non-null ad hides the shimmer placeholder and
 * is shown in firstRowNative by ActivityUtils.populateNativeAd. A null value hides TopNativeView.
 */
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
     * boundFragment and boundActivity hold the constructor arguments, typed by whichever constructor set
     * kind. Each method casts them for its own kinds, so calling a method that does not match this
     * kind throws ClassCastException.
     */
    public final int kind;
    public final Object boundFragment;
    public final Object boundActivity;

    @Override
    public void onChanged(Object arg) {
        // kind is final and set only by a constructor, so an instance always takes the same
        // branch; new BoundAction(artistsFragment, act) sets 18 and runs case 18.
        switch (kind) {
            case 17: {
                AlbumsFragment fragment = (AlbumsFragment) boundFragment;
                Activity activity = (Activity) boundActivity;
                // A null arg passes this cast and goes to the else branch, while a value of any
                // other type throws ClassCastException here.
                NativeAd ad = (NativeAd) arg;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    // GONE, so the placeholder no longer takes layout space.
                    shimmerLayout.setVisibility(View.GONE);
                    NativeAdView firstRowNative = binding.firstRowNative;
                    // The activity, the ad and the target view come from this instance and the
                    // argument; the false and 4 flags are passed the same way in every branch.
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    // With no ad, the whole top container is hidden rather than only the
                    // placeholder.
                    topNativeView.setVisibility(View.GONE);
                }
                // Returning ends the case, so control never falls into the next branch.
                return;
            }
            case 18: {
                // Same steps as case 17, with the stored fragment read as an ArtistsFragment.
                ArtistsFragment fragment = (ArtistsFragment) boundFragment;
                Activity activity = (Activity) boundActivity;
                NativeAd ad = (NativeAd) arg;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    shimmerLayout.setVisibility(View.GONE);
                    NativeAdView firstRowNative = binding.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    topNativeView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // Same steps as the other cases, with the stored fragment read as a
                // FoldersFragment.
                FoldersFragment fragment = (FoldersFragment) boundFragment;
                Activity activity = (Activity) boundActivity;
                NativeAd ad = (NativeAd) arg;
                if (ad != null) {
                    FoldersBinding binding = fragment.binding;
                    View shimmerLayout = binding.shimmerLayout;
                    shimmerLayout.setVisibility(View.GONE);
                    NativeAdView firstRowNative = binding.firstRowNative;
                    ActivityUtils.populateNativeAd(activity, ad, firstRowNative, false, 4);
                } else {
                    FoldersBinding binding = fragment.binding;
                    View topNativeView = binding.TopNativeView;
                    topNativeView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Stores both arguments as given, with no null check, so a null fragment only fails later when
     * onChanged reads its binding.
     */
    public BoundAction(AlbumsFragment fragment, Activity activity) {
        kind = 17;
        boundFragment = fragment;
        boundActivity = activity;
    }

    public BoundAction(ArtistsFragment fragment, Activity activity) {
        kind = 18;
        boundFragment = fragment;
        boundActivity = activity;
    }

    /**
     * Kind 19 has no case of its own in onChanged and reaches it through the default branch.
     */
    public BoundAction(FoldersFragment fragment, Activity activity) {
        kind = 19;
        boundFragment = fragment;
        boundActivity = activity;
    }
}
