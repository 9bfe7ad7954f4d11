/*
 * Observer that keeps two parts of the settings screen in step with live values, chosen by mode.
 * Mode 0 takes a recent track, stores it on the fragment, passes its title and thumbnail to
 * AlbumDetailToolbarSetup, and shows or hides the row 1 icon and title. Any other mode takes a
 * String and either shows it in row 10 or hides that row's value. Each path reads the fragment's
 * binding and throws if it is not yet set.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack;

import app.binding.SettingsBinding;

public final class RecentTrackObserver implements androidx.lifecycle.Observer<Object> {
    /**
     * 0 for the recent-track row; any other value for the row 10 text.
     */
    public final int mode;
    public final SettingsFragment owner;

    public RecentTrackObserver(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.owner = settingsFragment;
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment = this.owner;
                // The cast accepts null but throws on any other non-RecentTrack value, so the
                // instanceof test below is false only for null.
                RecentTrack recentTrack = (RecentTrack) newValue;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (!(recentTrack instanceof RecentTrack)) {
                    // With no track, the toolbar setup gets empty strings for both title and
                    // thumbnail, and fragment.recentTrack keeps whatever it held before.
                    FragmentHelper.runSafely(settingsFragment, new AlbumDetailToolbarSetup(settingsFragment, "", ""));
                    SettingsBinding settingsBinding = settingsFragment.binding;
                    if (settingsBinding != null) {
                        // 8 is View.GONE, so the row takes no space; the 0 used below is
                        // View.VISIBLE.
                        settingsBinding.row1Icon.setVisibility(8);
                        SettingsBinding settingsBinding2 = settingsFragment.binding;
                        if (settingsBinding2 != null) {
                            settingsBinding2.row1Title.setVisibility(8);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    settingsFragment.recentTrack = recentTrack;
                    String trackThumb = recentTrack.getTrackThumb();
                    String songTitle = recentTrack.getSongTitle();
                    // Title comes before thumbnail in this constructor, the reverse of the order
                    // in which they are read above.
                    FragmentHelper.runSafely(settingsFragment, new AlbumDetailToolbarSetup(settingsFragment, songTitle, trackThumb));
                    SettingsBinding settingsBinding3 = settingsFragment.binding;
                    if (settingsBinding3 != null) {
                        settingsBinding3.row1Icon.setVisibility(0);
                        SettingsBinding settingsBinding4 = settingsFragment.binding;
                        if (settingsBinding4 != null) {
                            settingsBinding4.row1Title.setVisibility(0);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            default: {
                SettingsFragment settingsFragment2 = this.owner;
                // Must be a String or null; any other type makes this cast throw.
                String row10Text = (String) newValue;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                // Example: "abc" makes row 10's value visible with that text, an empty string
                // makes it visible but blank, and null hides it.
                if (row10Text != null) {
                    SettingsBinding settingsBinding5 = settingsFragment2.binding;
                    if (settingsBinding5 != null) {
                        settingsBinding5.row10Value.setVisibility(0);
                        SettingsBinding settingsBinding6 = settingsFragment2.binding;
                        if (settingsBinding6 != null) {
                            settingsBinding6.row10Value.setText(row10Text);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    SettingsBinding settingsBinding7 = settingsFragment2.binding;
                    if (settingsBinding7 != null) {
                        // Hiding leaves the old text in place; the next non-null value overwrites
                        // it.
                        settingsBinding7.row10Value.setVisibility(8);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }
}
