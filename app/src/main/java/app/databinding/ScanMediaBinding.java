/*
 * Holds the scan page's views as non-null final fields, all set once in the constructor and never
 * reassigned. No lookup code lives here: whoever builds the binding passes the views in. The
 * constructor then copies many of them into second fields, so one view can be reached under both
 * its id name and its role name. An alias is never a separate view, so visibility, text, listeners
 * or animation set through one name show through the other. The binding keeps no state of its own,
 * such as which scan options are ticked.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eyalbira.loadingdots.LoadingDots;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the scan page, R.layout.fragment_scan_media: the scan settings (scanMusicLayout) and the
 * duplicate finder (duplicateDataLayout). Each view is stored under its id name and, where the
 * helpers use one, a role name:
 * headerLayout, scanMediaLayout, parentLayout = root; backButton = backBtn;
 * duration30Row = ignoreLessThen30; duration60Row = ignoreLessThen60; fileSizeRow = ignoreSize;
 * extensionRow = ignoreExtension; scanRow, scanButton = scanMediaBtn;
 * duration30Tick = ignoreImageView1; duration60Tick = ignoreImageView2;
 * fileSizeTick = selectImageView; extensionTick = ignoreEextensionImageView;
 * scanAnimation, scanText, scanDots = scanningImage, scanningBtnText, loadingDots;
 * listScanAnimation, listScanText, listScanDots = scanningImage2, duplicatingBtnText, loadingDots2;
 * recyclerView = duplicateMediaRecycler; emptyLayout = noDataView.
 */
public final class ScanMediaBinding {
  /**
   * Top-level view passed in by the caller; the binding never attaches or detaches it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backBtn;

  /**
   * Has no role alias, so only this name reaches the second back control.
   */
  @NonNull
  public final AppCompatImageView backBtn2;

  @NonNull
  public final ConstraintLayout duplicateDataLayout;

  /**
   * recyclerView holds the same instance, so an adapter set through either name is the one both
   * report.
   */
  @NonNull
  public final RecyclerView duplicateMediaRecycler;

  @NonNull
  public final TextView duplicateMusic;

  @NonNull
  public final TextView duplicatingBtnText;

  /**
   * Has no role alias, unlike scanMediaBtn.
   */
  @NonNull
  public final LinearLayout findDuplicateButton;

  /**
   * Named exactly after its layout id, spelling included.
   */
  @NonNull
  public final CircleImageView ignoreEextensionImageView;

  @NonNull
  public final LinearLayout ignoreExtension;

  /**
   * Tick views only show state; whether an option is on is kept by the caller, not here.
   */
  @NonNull
  public final CircleImageView ignoreImageView1;

  @NonNull
  public final CircleImageView ignoreImageView2;

  @NonNull
  public final LinearLayout ignoreLessThen30;

  @NonNull
  public final LinearLayout ignoreLessThen60;

  @NonNull
  public final LinearLayout ignoreSize;

  @NonNull
  public final LoadingDots loadingDots;

  @NonNull
  public final LoadingDots loadingDots2;

  @NonNull
  public final AppCompatImageView noDataImageview;

  @NonNull
  public final LinearLayout noDataView;

  /**
   * headerLayout is assigned from this field, not from root; the two are one object only when the
   * caller passes root in this slot as well.
   */
  @NonNull
  public final ConstraintLayout scanMediaLayout;

  /**
   * scanRow and scanButton are both this view, so a click listener set through any of the three
   * names replaces one set through another.
   */
  @NonNull
  public final LinearLayout scanMediaBtn;

  @NonNull
  public final TextView scanMusic;

  /**
   * Container of the scan-settings section; it has no role alias.
   */
  @NonNull
  public final ConstraintLayout scanMusicLayout;

  @NonNull
  public final TextView scanningBtnText;

  /**
   * scanAnimation refers here and listScanAnimation to scanningImage2, so playing or pausing under
   * one name drives the same Lottie view.
   */
  @NonNull
  public final LottieAnimationView scanningImage;

  @NonNull
  public final LottieAnimationView scanningImage2;

  @NonNull
  public final CircleImageView selectImageView;

  /**
   * toastText and toastText2 have no role aliases.
   */
  @NonNull
  public final TextView toastText;

  @NonNull
  public final TextView toastText2;

  @NonNull
  public final TextView trackAlbum;

  // Role names.
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Always the constructor's first argument, the same object as root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout duration30Row;

  @NonNull
  public final LinearLayout duration60Row;

  @NonNull
  public final LinearLayout fileSizeRow;

  @NonNull
  public final LinearLayout extensionRow;

  /**
   * Identical to scanButton; the two names do not mean two rows.
   */
  @NonNull
  public final LinearLayout scanRow;

  @NonNull
  public final LinearLayout scanButton;

  @NonNull
  public final CircleImageView duration30Tick;

  @NonNull
  public final CircleImageView duration60Tick;

  @NonNull
  public final CircleImageView fileSizeTick;

  @NonNull
  public final CircleImageView extensionTick;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final LoadingDots scanDots;

  @NonNull
  public final LottieAnimationView listScanAnimation;

  @NonNull
  public final TextView listScanText;

  @NonNull
  public final LoadingDots listScanDots;

  /**
   * Alias of duplicateMediaRecycler; setting a layout manager through one name sets it for both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Arguments follow the layout ids in alphabetical order; the root comes first and again in the
   * scanMediaLayout slot.
   */
  public ScanMediaBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backBtn,
      @NonNull AppCompatImageView backBtn2, @NonNull ConstraintLayout duplicateDataLayout,
      @NonNull RecyclerView duplicateMediaRecycler, @NonNull TextView duplicateMusic,
      @NonNull TextView duplicatingBtnText, @NonNull LinearLayout findDuplicateButton,
      @NonNull CircleImageView ignoreEextensionImageView, @NonNull LinearLayout ignoreExtension,
      @NonNull CircleImageView ignoreImageView1, @NonNull CircleImageView ignoreImageView2,
      @NonNull LinearLayout ignoreLessThen30, @NonNull LinearLayout ignoreLessThen60,
      @NonNull LinearLayout ignoreSize, @NonNull LoadingDots loadingDots,
      @NonNull LoadingDots loadingDots2, @NonNull AppCompatImageView noDataImageview,
      @NonNull LinearLayout noDataView, @NonNull ConstraintLayout scanMediaLayout,
      @NonNull LinearLayout scanMediaBtn, @NonNull TextView scanMusic,
      @NonNull ConstraintLayout scanMusicLayout, @NonNull TextView scanningBtnText,
      @NonNull LottieAnimationView scanningImage, @NonNull LottieAnimationView scanningImage2,
      @NonNull CircleImageView selectImageView, @NonNull TextView toastText,
      @NonNull TextView toastText2, @NonNull TextView trackAlbum) {
    // Stores all 30 arguments under their id names first, then takes each role name from an
    // argument already stored, so no role gets a view of its own and at most 30 distinct views
    // live here. The @NonNull annotations are not enforced at run time, so a null argument is
    // stored as given.
    this.root = root;
    this.backBtn = backBtn;
    this.backBtn2 = backBtn2;
    this.duplicateDataLayout = duplicateDataLayout;
    this.duplicateMediaRecycler = duplicateMediaRecycler;
    this.duplicateMusic = duplicateMusic;
    this.duplicatingBtnText = duplicatingBtnText;
    this.findDuplicateButton = findDuplicateButton;
    this.ignoreEextensionImageView = ignoreEextensionImageView;
    this.ignoreExtension = ignoreExtension;
    this.ignoreImageView1 = ignoreImageView1;
    this.ignoreImageView2 = ignoreImageView2;
    this.ignoreLessThen30 = ignoreLessThen30;
    this.ignoreLessThen60 = ignoreLessThen60;
    this.ignoreSize = ignoreSize;
    this.loadingDots = loadingDots;
    this.loadingDots2 = loadingDots2;
    this.noDataImageview = noDataImageview;
    this.noDataView = noDataView;
    this.scanMediaLayout = scanMediaLayout;
    this.scanMediaBtn = scanMediaBtn;
    this.scanMusic = scanMusic;
    this.scanMusicLayout = scanMusicLayout;
    this.scanningBtnText = scanningBtnText;
    this.scanningImage = scanningImage;
    this.scanningImage2 = scanningImage2;
    this.selectImageView = selectImageView;
    this.toastText = toastText;
    this.toastText2 = toastText2;
    this.trackAlbum = trackAlbum;
    // headerLayout follows the scanMediaLayout argument; passing root there, as the constructor's
    // doc asks, makes headerLayout, scanMediaLayout and parentLayout one object.
    this.headerLayout = scanMediaLayout;
    this.parentLayout = root;
    this.backButton = backBtn;
    this.duration30Row = ignoreLessThen30;
    this.duration60Row = ignoreLessThen60;
    this.fileSizeRow = ignoreSize;
    this.extensionRow = ignoreExtension;
    this.scanRow = scanMediaBtn;
    this.scanButton = scanMediaBtn;
    this.duration30Tick = ignoreImageView1;
    this.duration60Tick = ignoreImageView2;
    this.fileSizeTick = selectImageView;
    this.extensionTick = ignoreEextensionImageView;
    // The scan-settings and duplicate-search indicators map to separate views, so the two sections
    // can show progress independently.
    this.scanAnimation = scanningImage;
    this.scanText = scanningBtnText;
    this.scanDots = loadingDots;
    this.listScanAnimation = scanningImage2;
    this.listScanText = duplicatingBtnText;
    this.listScanDots = loadingDots2;
    this.recyclerView = duplicateMediaRecycler;
    this.emptyLayout = noDataView;
  }
}
