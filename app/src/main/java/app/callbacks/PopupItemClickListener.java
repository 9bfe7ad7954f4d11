/*
 * Runs one item of the player screen's popup menu against the track the screen is playing. Each
 * branch reads screen.trackToPlay at click time, so it acts on the current track rather than the
 * one playing when the listener was built, and every branch dismisses popupWindow. The
 * three-argument constructor takes the item number; the two-argument one always uses 1.
 */
package app.callbacks;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen;

import app.common.ActivityUtils;
import app.common.AlertDialogs;
import app.ui.ThemeFragment;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

// Handles the items of the player screen's popup menu; actionId selects the item.
public final class PopupItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // actionId picks the item: 0 opens AddToScreen for the current track, 1 shows the track
        // dialog, 2 passes the track to shareTrack, 3 shows track info, and any other value opens
        // theme selection.
        switch (actionId) {
            // Item 0 sends the track to AddToScreen as SINGLE_TRACK under the tracksInfo extra,
            // launched through the screen's addToScreenLauncher with no options.
            case 0: {
                TracksInfo track = screen.trackToPlay;
                Intent intent = new Intent(screen, AddToScreen.class);
                intent.putExtra("type", EnumsMediaPlayer.SINGLE_TRACK.getValue());
                intent.putExtra("tracksInfo", track);
                screen.addToScreenLauncher.launch(intent, null);
                popupWindow.dismiss();
                return;
            }
            // Item 1 dismisses the popup first, then calls setAsRingtone with 0 and the status-bar
            // colour stored in tinyDB.
            case 1: {
                popupWindow.dismiss();
                TracksInfo track = screen.trackToPlay;
                ActivityUtils.setAsRingtone(screen, track, 0, screen.getAlertDialogs(),
                        screen.getTinyDB().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
                return;
            }
            case 2: {
                TracksInfo track = screen.trackToPlay;
                ActivityUtils.shareTrack(screen, track);
                popupWindow.dismiss();
                return;
            }
            case 3: {
                TracksInfo track = screen.trackToPlay;
                Resources resources = screen.getResources();
                // When resources are null no dialog appears, but the popup is still dismissed.
                if (resources != null) {
                    AlertDialogs alertDialogs = screen.getAlertDialogs();
                    String title = resources.getString(R.string.trackInfo);
                    alertDialogs.showTrackDetailsDialog(title, track, screen,
                            screen.getTinyDB().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
                }
                popupWindow.dismiss();
                return;
            }
            // Any actionId other than 0 to 3, such as 4 or -1, opens ThemeFragment with the
            // PLAYER_SCREEN_THEME type.
            default: {
                Fragment fragment = new ThemeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", EnumsMediaPlayer.PLAYER_SCREEN_THEME.getValue());
                fragment.setArguments(bundle);
                FragmentTransaction transaction = screen.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.nothing_transition);
                // The fragment replaces whatever is in searchFrameContainer and is tagged
                // FRAGMENT_OPENED, so it can be found by that tag.
                transaction.replace(((FrameLayout) screen.findViewById(R.id.searchFrameContainer)).getId(), fragment,
                        EnumsMediaPlayer.FRAGMENT_OPENED.getValue());
                // Adding to the back stack lets Back remove the theme fragment and restore the
                // previous content.
                transaction.addToBackStack(null);
                transaction.commit();
                popupWindow.dismiss();
                return;
            }
        }
    }

    public final int actionId;
    public final PopupWindow popupWindow;
    public final PlayerScreen screen;

    public PopupItemClickListener(PlayerScreen screen, PopupWindow popupWindow, int actionID) {
        this.actionId = actionID;
        this.screen = screen;
        this.popupWindow = popupWindow;
    }

    /**
     * Parameter order is swapped relative to the other constructor, and actionId is fixed at 1,
     * the setAsRingtone item.
     */
    public PopupItemClickListener(PopupWindow popupWindow, PlayerScreen screen) {
        actionId = 1;
        this.popupWindow = popupWindow;
        this.screen = screen;
    }
}
