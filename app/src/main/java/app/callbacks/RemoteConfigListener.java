/*
 * Handles completion of a remote-config task by reading the config JSON that TinyDB holds under
 * music_player_config_release. It parses that JSON with Gson into RemoteConfigValues, saves it on
 * the splash screen's AppRepository and passes it to the callback. The Task argument is never
 * inspected, so a successful fetch and a failed fetch are handled alike. An exception, including a
 * null parse result, makes the callback receive null instead. Both kind branches take these same
 * steps and differ only in their log text.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.repository.AppRepository;

public final class RemoteConfigListener<T> implements OnCompleteListener<T> {
   
   public final SplashScreen splashScreen;

   @Override
   public final void onComplete(Task<T> task) {
      switch(this.kind) {
         case 0:
            try {
               Log.e("bhbhbhbbb", "try");
               // Gson parses whatever string TinyDB returns, and malformed JSON throws into the
               // catch below.
               RemoteConfigValues remoteConfigValues = new Gson().fromJson(splashScreen.getTinyDb().getString("music_player_config_release"), RemoteConfigValues.class);
               Log.e("bhbhbhbbb", "try -> remoteConfigValues " + remoteConfigValues);
               AppRepository repository = splashScreen.getAppRepository();
               // No stored config (a null parse) counts as a failure, as in RemoteConfigLoader.
               Objects.requireNonNull(remoteConfigValues, "remoteConfigValues");
               // The repository is updated before the callback runs, so code in the callback
               // already sees the new config there.
               repository.remoteConfig = remoteConfigValues;
               callback.invoke(remoteConfigValues);
            } catch (Exception it) {
               Log.e("bhbhbhbbb", "Exception " + it.getMessage());
               callback.invoke(null);
            }
            break;
         default:
            try {
               Log.e("bhbhbhbbb", "fetchAndActivate try");
               RemoteConfigValues remoteConfigValues = new Gson().fromJson(splashScreen.getTinyDb().getString("music_player_config_release"), RemoteConfigValues.class);
               AppRepository repository = splashScreen.getAppRepository();
               Objects.requireNonNull(remoteConfigValues, "remoteConfigValues");
               repository.remoteConfig = remoteConfigValues;
               Log.e("bhbhbhbbb", " try ->remoteConfigValues " + remoteConfigValues);
               callback.invoke(remoteConfigValues);
            } catch (Exception it) {
               Log.e("bhbhbhbbb", "catch2 " + it.getMessage());
               callback.invoke(null);
            }
      }

   }

   public RemoteConfigListener(SplashScreen splashScreen, Function1<RemoteConfigValues, Unit> callback, int kind) {
      this.kind = kind;
      this.splashScreen = splashScreen;
     
      this.callback = callback;
   }

   /**
    * Receives the parsed config, or null when reading or parsing failed.
    */
   public final Function1<RemoteConfigValues, Unit> callback;
   // Selects which of the handlers in onComplete runs.
   public final int kind;
}
