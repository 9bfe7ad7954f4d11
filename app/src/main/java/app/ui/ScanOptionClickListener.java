/*
 * Handles taps on the media-scan options screen. Types 0 and 1 store a scan duration and mark one
 * of the two duration ticks, types 2 and 3 flip a boolean scan filter and repaint its tick, and
 * any other type starts the scan. The option branches write through the fragment's
 * PreferenceHelper and draw ticks with Glide into the fragment's binding, so the stored setting
 * and the tick shown change together on each tap.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;


import java.util.Objects;

import app.common.PreferenceHelper;
import app.databinding.ScanMediaBinding;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.LibraryViewModel;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public final class ScanOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 3 reaches the scan-start branch.
     */
    public final int type;
    public final ScanMediaFragment fragment;
    /**
     * Used as the Glide context for tick images and passed on to the scan delay handler.
     */
    public final Activity activity;

    public ScanOptionClickListener(ScanMediaFragment scanMediaFragment, Activity activity, int i) {
        this.type = i;
        this.fragment = scanMediaFragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Boxed as Integer so Glide's load overload for a resource id is chosen. Yellow marks the
        // active option and gray the inactive one.
        Integer grayTick = R.drawable.ic_gray_tick;
        Integer yellowTick = R.drawable.ic_yellow_tick;
        switch (i) {
            case 0: {
                // Minimum scan duration of 30 seconds
                ScanMediaFragment scanMediaFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Stored in milliseconds under the SCANNING_DURATION key, so 30000 is 30 s.
                scanMediaFragment.getPreferences().putLong(EnumsMediaPlayer.SCANNING_DURATION.getValue(), 30000L);
                // Both ticks are redrawn, so choosing 30 after 60 turns the 60 tick gray and the
                // 30 tick yellow, giving a radio-button effect.
                RequestBuilder<Drawable> load = Glide.with(activity).load(yellowTick);
                ScanMediaBinding binding = scanMediaFragment.binding;
                // Fails with an uninitialized-property error if the binding has not been set yet,
                // as every binding read in this class does.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                load.into(binding.duration30Tick);
                RequestBuilder<Drawable> load2 = Glide.with(activity).load(grayTick);
                ScanMediaBinding binding2 = scanMediaFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                load2.into(binding2.duration60Tick);
                return;
            }
            case 1: {
                // Minimum scan duration of 60 seconds
                ScanMediaFragment scanMediaFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // 60000 ms. The ticks mirror the 30-second case, with 60 yellow and 30 gray.
                scanMediaFragment.getPreferences().putLong(EnumsMediaPlayer.SCANNING_DURATION.getValue(), 60000L);
                RequestBuilder<Drawable> load = Glide.with(activity).load(grayTick);
                ScanMediaBinding binding = scanMediaFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                load.into(binding.duration30Tick);
                RequestBuilder<Drawable> load2 = Glide.with(activity).load(yellowTick);
                ScanMediaBinding binding2 = scanMediaFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                load2.into(binding2.duration60Tick);
                return;
            }
            case 2: {
                // Toggles the file size filter
                ScanMediaFragment scanMediaFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                PreferenceHelper preferences = scanMediaFragment.getPreferences();
                EnumsMediaPlayer option = EnumsMediaPlayer.SCANNING_FILE_SIZE;
                // Reads the current flag and writes its opposite: a stored true becomes false with
                // a gray tick, and false becomes true with a yellow tick.
                if (preferences.getBoolean(option.getValue())) {
                    scanMediaFragment.getPreferences().putBoolean(option.getValue(), false);
                    RequestBuilder<Drawable> load = Glide.with(activity).load(grayTick);
                    ScanMediaBinding binding = scanMediaFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    load.into(binding.fileSizeTick);
                } else {
                    scanMediaFragment.getPreferences().putBoolean(option.getValue(), true);
                    RequestBuilder<Drawable> load = Glide.with(activity).load(yellowTick);
                    ScanMediaBinding binding = scanMediaFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    load.into(binding.fileSizeTick);
                }
                return;
            }
            case 3: {
                // Toggles the file extension filter
                ScanMediaFragment scanMediaFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                PreferenceHelper preferences = scanMediaFragment.getPreferences();
                // Same toggle as the file size case, on the SCANNING_EXTENSION key and the
                // extension tick.
                EnumsMediaPlayer option = EnumsMediaPlayer.SCANNING_EXTENSION;
                if (preferences.getBoolean(option.getValue())) {
                    scanMediaFragment.getPreferences().putBoolean(option.getValue(), false);
                    RequestBuilder<Drawable> load = Glide.with(activity).load(grayTick);
                    ScanMediaBinding binding = scanMediaFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    load.into(binding.extensionTick);
                } else {
                    scanMediaFragment.getPreferences().putBoolean(option.getValue(), true);
                    RequestBuilder<Drawable> load = Glide.with(activity).load(yellowTick);
                    ScanMediaBinding binding = scanMediaFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    load.into(binding.extensionTick);
                }
                return;
            }
            default: {
                // Starts the media scan with the chosen options
                ScanMediaFragment scanMediaFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                ScanMediaBinding binding = scanMediaFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A disabled button stops further taps from reaching this branch. Nothing in this
                // class enables it again.
                binding.scanButton.setEnabled(false);
                // FragmentHelper.execute receives the scan-state action before loadDeviceMusic is
                // called below.
                FragmentHelper.execute(scanMediaFragment, new ScanStateAction(true, true, scanMediaFragment));
                LibraryViewModel scanViewModel = scanMediaFragment.getScanViewModel(scanMediaFragment);
                PreferenceHelper tinyDB = scanMediaFragment.getPreferences();
                ScanDelayHandler scanDelayHandler = new ScanDelayHandler(scanMediaFragment, activity);
                // Throws a NullPointerException if the fragment returns no view model, before any
                // scan is requested.
                Objects.requireNonNull(scanViewModel);
                Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
                // The scanner is handed the same PreferenceHelper the option branches write to, so
                // it receives the duration and filter values they stored, together with the delay
                // handler built from the fragment and activity.
                scanViewModel.mediaScanner.loadDeviceMusic(true, tinyDB, scanDelayHandler);
                return;
            }
        }
    }
}
