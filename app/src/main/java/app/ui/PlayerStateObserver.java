/*
 * Pushes player state changes into the home fragment's player bar, with kind deciding how each
 * incoming value is read: kind 0 takes a RecentTrack or null, kind 1 a Boolean playing flag, kind
 * 2 the seek bar maximum as an Integer, and any other kind the current position as an Integer.
 * onChanged casts the update to the type its kind expects, so each observer must be registered on
 * a source whose values match its kind, or the cast throws ClassCastException. Every branch reads
 * the fragment's binding and throws if it is not set, so updates must only arrive while that
 * binding exists.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import app.binding.PlayerBinding;
import app.common.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack;
import kotlin.jvm.internal.Intrinsics;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public class PlayerStateObserver implements Observer {
    public final int kind;
    public final HomeFragment fragment;

    public PlayerStateObserver(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object update) {
        switch (kind) {
            case 0:
                HomeFragment observeMediaPlayer1 = fragment;
                // Casting null succeeds, so a cleared track reaches the null check below instead
                // of failing here.
                RecentTrack shownTrack = (RecentTrack) update;
                Intrinsics.checkNotNullParameter(observeMediaPlayer1, "this$0");
                // A non-null track becomes the fragment's recentTrack and fills the bar. Null
                // hides the controls layout with GONE, so it takes no space, and the old text and
                // image are left in place rather than cleared.
                if (shownTrack != null) {
                    // Stored on the fragment first because the reads below take the track from
                    // recentTrack, not from shownTrack.
                    observeMediaPlayer1.recentTrack = shownTrack;
                    PlayerBinding playerBindingOne = observeMediaPlayer1.binding;
                    // The binding is re-read and re-checked before each use. A null binding throws
                    // UninitializedPropertyAccessException naming binding, and the throw null
                    // after it is never reached.
                    if (playerBindingOne == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBindingOne.controlsLayout.setVisibility(View.VISIBLE);
                    RequestManager requestManager1 = Glide.with(observeMediaPlayer1);
                    RecentTrack recentTrackOne = observeMediaPlayer1.recentTrack;
                    if (recentTrackOne == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentTrack");
                        throw null;
                    }
                    // Glide shows the default album thumbnail while the track thumbnail loads. The
                    // loaded image is placed into the view named shuffleButton.
                    RequestBuilder<Drawable> requestBuilder1 = (RequestBuilder) requestManager1
                            .load(recentTrackOne.getTrackThumb())
                            .placeholder(R.drawable.album_detail_thumb_default);
                    PlayerBinding playerBindingTwo = observeMediaPlayer1.binding;
                    if (playerBindingTwo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    requestBuilder1.into(playerBindingTwo.shuffleButton);
                    PlayerBinding playerBindingThree = observeMediaPlayer1.binding;
                    if (playerBindingThree == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The song title goes into the view named artistText, and the album goes into
                    // titleText.
                    TextView titleView = playerBindingThree.artistText;
                    RecentTrack recentTrackTwo = observeMediaPlayer1.recentTrack;
                    if (recentTrackTwo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentTrack");
                        throw null;
                    }
                    titleView.setText(recentTrackTwo.getSongTitle());
                    PlayerBinding playerBindingFour = observeMediaPlayer1.binding;
                    if (playerBindingFour == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView albumView = playerBindingFour.titleText;
                    RecentTrack recentTrackThree = observeMediaPlayer1.recentTrack;
                    if (recentTrackThree == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentTrack");
                        throw null;
                    }
                    albumView.setText(recentTrackThree.getSongAlbum());
                    PlayerBinding playerBindingSix = observeMediaPlayer1.binding;
                    if (playerBindingSix == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Selecting a TextView is what lets it run a marquee, if its layout sets that
                    // ellipsize mode.
                    playerBindingSix.artistText.setSelected(true);
                } else {
                    PlayerBinding playerBindingFive = observeMediaPlayer1.binding;
                    if (playerBindingFive == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBindingFive.controlsLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                HomeFragment observeIsPlaying = fragment;
                Boolean isPlaying = (Boolean) update;
                Intrinsics.checkNotNullParameter(observeIsPlaying, "this$0");
                // Throws if the update is null, because the Boolean is unboxed by the if below.
                Intrinsics.checkNotNullExpressionValue(isPlaying, "it");
                // When playing, the icon change is handed to PlayPauseIconUpdater through
                // ActivityUtils.runOnActivity. When paused, the play icon is set directly on the
                // view named backButton.
                if (isPlaying) {
                    ActivityUtils.runOnActivity(observeIsPlaying, new PlayPauseIconUpdater(observeIsPlaying));
                } else {
                    PlayerBinding playerBinding = observeIsPlaying.binding;
                    if (playerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding.backButton.setImageResource(R.drawable.ic_play_icon);
                }
                break;
            case 2:
                HomeFragment homeObserver3 = fragment;
                Integer maxSeek = (Integer) update;
                Intrinsics.checkNotNullParameter(homeObserver3, "this$0");
                // A null Integer throws here rather than at the unboxing on the next line.
                Intrinsics.checkNotNullExpressionValue(maxSeek, "it");
                int maxValue = maxSeek;
                PlayerBinding maxBinding = homeObserver3.binding;
                if (maxBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Sets the seek bar's upper bound, and positions from the default branch are
                // measured against it. For example, max 200 and progress 50 puts the thumb a
                // quarter of the way along.
                maxBinding.progressSeekBar.setMax(maxValue);
                break;
            // Any kind other than 0, 1 or 2 lands here and treats the update as the playback
            // position.
            default:
                HomeFragment homeObserver4 = fragment;
                Integer time = (Integer) update;
                Intrinsics.checkNotNullParameter(homeObserver4, "this$0");
                Intrinsics.checkNotNullExpressionValue(time, "it");
                int timeValue = time;
                PlayerBinding progressBinding = homeObserver4.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // SeekBar.setProgress clamps a value outside the range 0 to max to the nearest
                // end.
                progressBinding.progressSeekBar.setProgress(timeValue);
                break;
        }
    }
}
