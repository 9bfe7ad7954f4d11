/*
 * Routes every tap on the player screen through one listener whose kind field, set at
 * construction, picks a branch in onClick. Each branch reads shared state on the PlayerScreen it
 * holds: the current track, the play type and its name, the TinyDB store and the
 * shufflePreference. A branch then does one of three things. It sends an action to PlayerService
 * through ActivityUtils.sendPlayerAction, or it writes a preference and updates the matching
 * button, or it opens an overlay fragment, popup or dialog. Play/pause starts the service itself
 * when it is not yet running, while next, previous and speed only send actions to it.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen;

import app.ui.SearchFragment;
import app.ui.EqualizerFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.core.content.ContextCompat;
import app.common.ActivityUtils;

import java.util.Objects;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * One click listener for the player screen, where kind picks the action: 0 select track, 1
 * play/pause, 2 played-list search, 3 next, 4 previous, 5 favourite, 6 options popup, 7 equalizer,
 * 8 shuffle mode, 9 sleep timer, 10 and 11 forceSeekTo, 12 speed, 13 close. Any other value
 * loads a native ad.
 */
public final class PlayerClickListener implements View.OnClickListener {
   /**
    * The screen that every branch reads and acts on; it is assigned once in the constructor.
    */
   public final PlayerScreen playerScreen;

   /**
    * Runs the branch chosen by kind. Branches that touch views look them up by id on each click
    * rather than keeping references, so they always act on the screen's current layout.
    */
   @Override
   public final void onClick(View it) {
      PlayerScreen screen;
      Bundle bundle;
      FragmentTransaction transaction;
      Fragment fragment;
      String message;
      String speedPlay;
      switch(this.kind) {
         case 0:
            screen = this.playerScreen;
            // Passes the screen's current track to onPlaybackChanged with both optional arguments
            // null and the flag false.
            screen.onPlaybackChanged(screen.trackToPlay, null, null, false);
            break;
         case 1:
            screen = this.playerScreen;
            ImageView playBtn = (ImageView) screen.findViewById(R.id.playBtn);
            playBtn.startAnimation(screen.bounceAnimation);
            // If PlayerService is already running, a tap only toggles it with a
            // PLAY_PAUSE_CONTROLS action for the current track and its play type.
            if (ActivityUtils.isServiceRunning(screen, PlayerService.class)) {
               ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.PLAY_PAUSE_CONTROLS.getValue(), "", screen.trackToPlay, screen.playType, screen.playTypeName, 0L, false, false);
            } else {
               // Otherwise ads and observers are set up from the track's thumb, title, artist and
               // path before the service starts. The button then shows the playing state and the
               // listeners are bound again.
               screen.setupAdsAndObservers(screen.trackToPlay.getTrackThumb(), screen.trackToPlay.getSongTitle(), screen.trackToPlay.getSongArtist(), screen.trackToPlay.getSongPath());
               screen.startPlayerService();
               screen.showPlayingState();
               screen.setupClickListeners();
            }
            break;
         case 2:
            screen = this.playerScreen;
            fragment = new SearchFragment();
            bundle = new Bundle();
            // The search fragment gets the played-list type together with the current play type,
            // its name and the current track's path.
            bundle.putString("type", EnumsMediaPlayer.PLAYER_SCREEN_PLAYED_LIST.getValue());
            bundle.putString("screenType", screen.playType);
            bundle.putString("screenTypeName", screen.playTypeName);
            bundle.putString("trackToPlayPath", screen.trackToPlay.getSongPath());
            fragment.setArguments(bundle);
            transaction = screen.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.nothing_transition);
            // Replacing into searchFrameContainer under the FRAGMENT_OPENED tag means search and
            // the equalizer (case 7) share one slot, so opening one swaps out the other. The back
            // stack entry lets Back close the overlay.
            transaction.replace(((FrameLayout) screen.findViewById(R.id.searchFrameContainer)).getId(), fragment, EnumsMediaPlayer.FRAGMENT_OPENED.getValue());
            transaction.addToBackStack((String)null);
            transaction.commit();
            break;
         case 3:
            screen = this.playerScreen;
            ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.NEXT_TRACK.getValue(), "", screen.trackToPlay, screen.playType, screen.playTypeName, 0L, false, false);
            break;
         case 4:
            screen = this.playerScreen;
            ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.PREVIOUS_TRACK.getValue(), "", screen.trackToPlay, screen.playType, screen.playTypeName, 0L, false, false);
            break;
         case 5:
            screen = this.playerScreen;
            ImageView favouriteBtn = (ImageView) screen.findViewById(R.id.favouriteBtn);
            favouriteBtn.startAnimation(screen.bounceAnimation);
            if (!screen.isDestroyed()) {
               // The favourite toggle runs on the IO dispatcher, off the main thread. It is
               // skipped once the activity is destroyed, so no work starts for a dead screen.
               Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> new ToggleFavouriteTask(playerScreen).toggle());
            }
            break;
         case 6:
            screen = this.playerScreen;
            // Inflated with a null parent because the popup window, not a layout, hosts this view.
            View view = LayoutInflater.from(screen).inflate(R.layout.player_screen_track_option, null);
            TextView addToBtn = (TextView)view.findViewById(R.id.addTo);
            TextView setAsBtn = (TextView)view.findViewById(R.id.setAs);
            TextView shareBtn = (TextView)view.findViewById(R.id.share);
            TextView infoBtn = (TextView)view.findViewById(R.id.info);
            TextView playerThemeBtn = (TextView)view.findViewById(R.id.playerTheme);
            ((LinearLayout)view.findViewById(R.id.parentLayout)).setBackgroundTintList(ContextCompat.getColorStateList(screen, screen.getTinyDB().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue())));
            // The popup's layout is tinted with the status-bar colour stored in TinyDB. Its size
            // is fixed at 210 by 215 dp, converted to pixels for this screen's density.
            PopupWindow popupWindow = new PopupWindow(view, ActivityUtils.dpToPx(screen, 210.0F), ActivityUtils.dpToPx(screen, 215.0F));
            // A new 1x1 ARGB_8888 bitmap is fully transparent, so the popup gets a background with
            // no visible fill. Having a background is what lets the outside-touchable setting
            // dismiss the popup on taps outside it.
            Drawable transparentDrawable = new BitmapDrawable(screen.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            popupWindow.setBackgroundDrawable(transparentDrawable);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(screen.findViewById(R.id.optionsBtn));
            popupWindow.setOnDismissListener(PopupDismissListener.playerDismiss);
            popupWindow.showAsDropDown(screen.findViewById(R.id.optionsBtn), 0, 0);
            // Add to, share, info and theme share one constructor keyed by the indexes 0, 2, 3 and
            // 4, while set-as uses the two-argument form. Every item listener receives this popup
            // window.
            addToBtn.setOnClickListener(new PopupItemClickListener(screen, popupWindow, 0));
            setAsBtn.setOnClickListener(new PopupItemClickListener(popupWindow, screen));
            shareBtn.setOnClickListener(new PopupItemClickListener(screen, popupWindow, 2));
            infoBtn.setOnClickListener(new PopupItemClickListener(screen, popupWindow, 3));
            playerThemeBtn.setOnClickListener(new PopupItemClickListener(screen, popupWindow, 4));
            break;
         case 7:
            screen = this.playerScreen;
            // The equalizer gets an empty argument bundle and opens in the same slot and with the
            // same animation as search.
            fragment = new EqualizerFragment();
            bundle = new Bundle();
            fragment.setArguments(bundle);
            transaction = screen.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.nothing_transition);
            transaction.replace(((FrameLayout) screen.findViewById(R.id.searchFrameContainer)).getId(), fragment, EnumsMediaPlayer.FRAGMENT_OPENED.getValue());
            transaction.addToBackStack((String)null);
            transaction.commit();
            break;
         case 8:
            screen = this.playerScreen;
            if (!screen.isDestroyed()) {
               ShufflePreference current = screen.shufflePreference;
               // Cycles SHUFFLE -> REPEAT_ONE -> LOOP_ALL -> SHUFFLE
               if (current != null) {
                  // A null preference, or LOOP_ALL, falls through to the SHUFFLE step below.
                  // SHUFFLE becomes REPEAT_ONE, and any other stored value, REPEAT_ONE included,
                  // becomes LOOP_ALL.
                  if (!Objects.equals(current.getValue(), EnumsMediaPlayer.LOOP_ALL.getValue())) {
                     current = screen.shufflePreference;
                     if (current != null && Objects.equals(current.getValue(), EnumsMediaPlayer.SHUFFLE.getValue())) {
                        // Each step writes the new mode to both the repository and TinyDB, swaps
                        // the icon, toggles the native ad and shows a toast. It then returns, so
                        // the SHUFFLE step below is not reached.
                        screen.getViewModel().repository.saveShufflePreference(new ShufflePreference(0, EnumsMediaPlayer.REPEAT_ONE.getValue()));
                        screen.getTinyDB().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.getValue(), EnumsMediaPlayer.REPEAT_ONE.getValue());
                        com.bumptech.glide.Glide.with(screen).load(R.drawable.ic_repeat).into((ImageView) screen.findViewById(R.id.shuffleBtn));
                        screen.toggleNativeAd();
                        message = screen.getResources().getString(R.string.repeatCurrent);
                        screen.showToast(message);
                        return;
                     }

                     screen.getViewModel().repository.saveShufflePreference(new ShufflePreference(0, EnumsMediaPlayer.LOOP_ALL.getValue()));
                     screen.getTinyDB().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.getValue(), EnumsMediaPlayer.LOOP_ALL.getValue());
                     com.bumptech.glide.Glide.with(screen).load(R.drawable.ic_loop).into((ImageView) screen.findViewById(R.id.shuffleBtn));
                     screen.toggleNativeAd();
                     message = screen.getResources().getString(R.string.shuffleIsOff);
                     screen.showToast(message);
                     return;
                  }
               }

               screen.getViewModel().repository.saveShufflePreference(new ShufflePreference(0, EnumsMediaPlayer.SHUFFLE.getValue()));
               screen.getTinyDB().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.getValue(), EnumsMediaPlayer.SHUFFLE.getValue());
               com.bumptech.glide.Glide.with(screen).load(R.drawable.ic_shuffle).into((ImageView) screen.findViewById(R.id.shuffleBtn));
               screen.toggleNativeAd();
               message = screen.getResources().getString(R.string.shuffleIsOn);
               screen.showToast(message);
            }
            break;
         case 9:
            screen = this.playerScreen;
            // The sleep timer dialog reports back through a SleepTimerCallback bound to this
            // screen.
            screen.getAlertDialogs().showSleepTimerDialog(screen, new SleepTimerCallback(screen));
            break;
         case 10:
            screen = this.playerScreen;
            screen.forceSeekTo(true);
            break;
         case 11:
            screen = this.playerScreen;
            screen.forceSeekTo(false);
            break;
         case 12:
            screen = this.playerScreen;
            // Speed cycles from 1x (no stored value) to 1.5, then 2, then 0.5, then back to 1x. A
            // stored value other than 1.5 or 2 goes to the 1x branch. Each step updates the label
            // and TinyDB before sending PLAY_SPEED, and that action carries no track and no speed,
            // so only storage holds the new value.
            if (screen.getTinyDB().getString(EnumsMediaPlayer.PLAY_SPEED.getValue()).equals("")) {
               ((TextView) screen.findViewById(R.id.speedButton)).setText(EnumsMediaPlayer.SPEED1_5.getValue());
               screen.getTinyDB().putString(EnumsMediaPlayer.PLAY_SPEED.getValue(), EnumsMediaPlayer.SPEED1_5.getValue());
               ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.PLAY_SPEED.getValue(), "", null, null, "", 0L, false, false);
            } else {
               speedPlay = screen.getTinyDB().getString(EnumsMediaPlayer.PLAY_SPEED.getValue());
               String speed = EnumsMediaPlayer.SPEED1_5.getValue();
               if (speedPlay.equals(speed)) {
                  ((TextView) screen.findViewById(R.id.speedButton)).setText(EnumsMediaPlayer.SPEED2.getValue());
                  screen.getTinyDB().putString(EnumsMediaPlayer.PLAY_SPEED.getValue(), EnumsMediaPlayer.SPEED2.getValue());
                  ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.PLAY_SPEED.getValue(), "", null, null, "", 0L, false, false);
               } else {
                  speedPlay = screen.getTinyDB().getString(EnumsMediaPlayer.PLAY_SPEED.getValue());
                  speed = EnumsMediaPlayer.SPEED2.getValue();
                  if (speedPlay.equals(speed)) {
                     ((TextView) screen.findViewById(R.id.speedButton)).setText(EnumsMediaPlayer.SPEED0_5.getValue());
                     screen.getTinyDB().putString(EnumsMediaPlayer.PLAY_SPEED.getValue(), EnumsMediaPlayer.SPEED0_5.getValue());
                     ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.PLAY_SPEED.getValue(), "", null, null, "", 0L, false, false);
                  } else {
                     // Returning to 1x removes the key rather than storing SPEED1, so the next tap
                     // finds no stored value and moves to 1.5.
                     screen.getTinyDB().remove(EnumsMediaPlayer.PLAY_SPEED.getValue());
                     ((TextView) screen.findViewById(R.id.speedButton)).setText(EnumsMediaPlayer.SPEED1.getValue());
                     ActivityUtils.sendPlayerAction(screen, EnumsMediaPlayer.PLAY_SPEED.getValue(), "", null, null, "", 0L, false, false);
                  }
               }
            }
            break;
         case 13:
            screen = this.playerScreen;
            // When an interstitial ad is loaded, closing is left to showInterstitialAd. Otherwise
            // the screen finishes at once with a slide-down exit animation.
            if (screen.interstitialAd != null) {
               screen.showInterstitialAd();
            } else {
               screen.finish();
               screen.overridePendingTransition(R.anim.nothing_transition, R.anim.bottom_down_transition);
            }
            break;
         default:
            screen = this.playerScreen;
            screen.loadNativeAd();
      }

   }

   /**
    * Kind is not checked against the handled values, so an unknown kind reaches the native-ad
    * branch of onClick.
    */
   public PlayerClickListener(PlayerScreen playerScreen, int kind) {
      this.kind = kind;
      switch(this.kind) {
         default:
            this.playerScreen = playerScreen;
            break;
      }
   }
   // Selects which of the handlers in onClick runs.
   public final int kind;
}
