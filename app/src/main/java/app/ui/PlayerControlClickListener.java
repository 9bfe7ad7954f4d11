/*
 * Dispatches a click on the home screen's player controls to one of several HomeFragment actions,
 * chosen by the kind given at construction. Each instance holds one fragment and one kind for its
 * lifetime, and every click runs the same matching action: opening the search or played-list
 * screen, toggling play/pause through ActivityUtils.runOnActivity, opening the player screen, or
 * opening settings.
 */
package app.ui;

import android.view.View;

import app.common.ActivityUtils;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public class PlayerControlClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    // Selects which of the player actions this listener runs
    public final int kind;

    public PlayerControlClickListener(HomeFragment fragment, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so fragment is assigned for every kind.
        switch (kind) {
            default:
                this.fragment = fragment;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Kinds 2, 3 and 4 all open the player screen, so several views can share that action. Any
        // kind outside 0 to 5, for example 6 or -1, falls to default and opens settings.
        switch (kind) {
            case 0:
                HomeFragment homeFragment0 = fragment;
                // Throws if the fragment reference is null, before any action runs.
                Intrinsics.checkNotNullParameter(homeFragment0, "this$0");
                homeFragment0.openFragment(EnumsMediaPlayer.SEARCH.getValue());
                break;
            case 1:
                HomeFragment playPause = fragment;
                Intrinsics.checkNotNullParameter(playPause, "this$0");
                // Play/pause is not toggled here directly; a PlayPauseAction bound to this
                // fragment is handed to ActivityUtils.runOnActivity.
                ActivityUtils.runOnActivity(playPause, new PlayPauseAction(playPause));
                break;
            case 2:
                HomeFragment homeFragment2 = fragment;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                homeFragment2.openPlayerScreen();
                break;
            case 3:
                HomeFragment homeFragment3 = fragment;
                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                homeFragment3.openPlayerScreen();
                break;
            case 4:
                HomeFragment homeFragment4 = fragment;
                Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
                homeFragment4.openPlayerScreen();
                break;
            case 5:
                HomeFragment openPlayListFragment = fragment;
                Intrinsics.checkNotNullParameter(openPlayListFragment, "this$0");
                openPlayListFragment.openFragment(EnumsMediaPlayer.PLAYED_LIST.getValue());
                break;
            default:
                HomeFragment fragment0 = fragment;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                ActivityUtils.runOnActivity(fragment0, OpenSettingsLambdaKt.openSettingsLambda(fragment0));
                break;
        }
    }
}
