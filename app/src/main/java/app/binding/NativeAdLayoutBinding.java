/*
 * Groups the views of a native ad row, so code that fills an ad reaches the headline, body, call
 * to action, icon, media, attribution and progress bar through one object. There is no inflate or
 * bind here. A caller finds each view and passes them all to the constructor, which only stores
 * them. The @NonNull marks are not enforced here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the large native ad row of the track list, R.layout.admob_large_home_native. The root
 * (id parentAdView) is also adLayout, the view hidden while no ad is there.
 */
public final class NativeAdLayoutBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adAttribute;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout adViewParent;

  @NonNull
  public final CardView appIconLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NativeAdView unifiedNativeAd;

  @NonNull
  public final ConstraintLayout upperView;

  /**
   * root and parentAdView are separate parameters. Nothing here checks that they are the same
   * view, so that is up to the caller.
   */
  public NativeAdLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView adAppIcon,
      @NonNull TextView adAttribute, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout adViewParent, @NonNull CardView appIconLayout,
      @NonNull LinearLayout parentAdView, @NonNull ProgressBar progressBar,
      @NonNull NativeAdView unifiedNativeAd, @NonNull ConstraintLayout upperView) {
    this.root = root;
    this.adAppIcon = adAppIcon;
    this.adAttribute = adAttribute;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adViewParent = adViewParent;
    this.appIconLayout = appIconLayout;
    // The parentAdView argument is stored only under the name adLayout. No field keeps its
    // parameter name.
    this.adLayout = parentAdView;
    this.progressBar = progressBar;
    this.unifiedNativeAd = unifiedNativeAd;
    this.upperView = upperView;
  }
}
