/*
 * Keeps the player screen's up-next list in step with the track currently playing. As an androidx
 * Observer, it builds the list's adapter and layout manager on the first non-null RecentTrack and
 * wires them to nextSongsRecyclerview. On every non-null emission it stores that track and the
 * PlayerService running state in the adapter, then does a full rebind. The adapter lives in
 * PlayerScreen.currentlyPlayedListAdapter, so the screen and this observer share it.
 */
package app.callbacks;

import app.adapters.TrackListAdapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen;

import kotlin.jvm.internal.Intrinsics;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

import app.common.ActivityUtils;

/**
 * This is a raw Observer, so each value arrives as Object and is cast to RecentTrack; a value of
 * any other type throws ClassCastException.
 */
public final class UpNextListObserver implements Observer {
    // 5 marks the PlayerScreen observer
    public final int kind;
    /**
     * Typed as Object and cast back to PlayerScreen on each call.
     */
    public final Object screen;
    public final int layoutType;

    /**
     * Observer form: layoutType is read only when the track list adapter is first built.
     */
    public UpNextListObserver(PlayerScreen playerScreen, int layoutType) {
        this.kind = 5;
        this.screen = playerScreen;
        this.layoutType = layoutType;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        PlayerScreen playerScreen = (PlayerScreen) this.screen;
        int layoutType = this.layoutType;
        RecentTrack recentTrk = (RecentTrack) obj;
        Intrinsics.checkNotNullParameter(playerScreen, "this$0");
        // A null track is ignored and the list stays as it was.
        if (recentTrk != null) {
            // The adapter and layout manager are built once, on the first non-null track; later
            // emissions only refresh it, so layoutType never reorients an existing list.
            if (playerScreen.currentlyPlayedListAdapter == null) {
                // The manager needs the screen as its context and is created only in this
                // first-time branch.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(playerScreen);
                playerScreen.currentlyPlayedListAdapter = new TrackListAdapter(playerScreen);
                // The list shows the screen's loaded tracks, which stay in tracksList.
                playerScreen.currentlyPlayedListAdapter.setTracks(playerScreen.tracksList);
                // LINEAR_TYPE gives a vertical list; any other layout type gives a horizontal one.
                if (layoutType == EnumsMediaPlayerInt.LINEAR_TYPE.getValue()) {
                    // 1 is LinearLayoutManager.VERTICAL and 0 is HORIZONTAL.
                    linearLayoutManager.setOrientation(1);
                } else {
                    linearLayoutManager.setOrientation(0);
                }
                ((RecyclerView) playerScreen.findViewById(R.id.nextSongsRecyclerview)).setLayoutManager(linearLayoutManager);
                // The view is looked up again by id, and both lookups return the same
                // RecyclerView; it must exist in the screen's layout, or these calls throw a
                // NullPointerException.
                RecyclerView recyclerView = (RecyclerView) playerScreen.findViewById(R.id.nextSongsRecyclerview);
                TrackListAdapter trackListAdapter = playerScreen.currentlyPlayedListAdapter;
                // The adapter was just assigned, so this lateinit check cannot fire here.
                if (trackListAdapter != null) {
                    recyclerView.setAdapter(trackListAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentlyPlayedListAdapter");
                    throw null;
                }
            }
            // Read again outside the branch, so the first emission and later ones share the update
            // path below.
            TrackListAdapter trackListAdapter2 = playerScreen.currentlyPlayedListAdapter;
            if (trackListAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentlyPlayedListAdapter");
                throw null;
            }
            // isPlaying follows whether PlayerService is running, read again on every emission.
            boolean isRunning = ActivityUtils.isServiceRunning(playerScreen, PlayerService.class);
            Intrinsics.checkNotNullParameter(recentTrk, "recentTrack");
            // The adapter holds only the latest track; earlier ones are overwritten, not queued.
            trackListAdapter2.currentTrack = recentTrk;
            trackListAdapter2.isPlaying = isRunning;
            // Full rebind, so every row sees the new current track and flag.
            trackListAdapter2.notifyDataSetChanged();
        }
    }
}
