/*
 * Completion listener that loads the player config from the screen's remote config. It reads the
 * string under music_player_config_release, parses it with Gson into RemoteConfigValues, stores
 * the result on the AppRepository held by adsHelper, and then passes it to the callback. Both
 * branch values run the same steps. The task's Boolean result is never read, so even a failed
 * fetch parses whatever getString returns.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import app.repository.AppRepository;

public final class RemoteConfigLoader implements OnCompleteListener<Boolean> {
    // Selects which of the shared actions this instance performs.
    public final int branch;
    public final PlayerScreen screen;
    public final Function1 callback;

    public RemoteConfigLoader(PlayerScreen playerScreen, Function1 function1, int selectedBranch) {
        this.branch = selectedBranch;
        this.screen = playerScreen;
        this.callback = function1;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        switch (branch) {
            case 0:
                PlayerScreen playerScreen = this.screen;
                Function1 function1 = this.callback;
                try {
                    // Gson returns null for a null or empty string, which the next check turns
                    // into an exception.
                    RemoteConfigValues remoteConfigValues = (RemoteConfigValues) new Gson().fromJson(playerScreen.getRemoteConfig().getString("music_player_config_release"), RemoteConfigValues.class);
                    AppRepository appRepository = (AppRepository) playerScreen.adsHelper.getValue();
                    Objects.requireNonNull(remoteConfigValues, "remoteConfigValues");
                    Objects.requireNonNull(appRepository);
                    // The repository is updated before the callback runs, so code invoked by the
                    // callback can read the new config there.
                    appRepository.remoteConfig = remoteConfigValues;
                    function1.invoke(remoteConfigValues);
                } catch (Exception unused) {
                    function1.invoke(null);
                }
                return;
            default:
                playerScreen = this.screen;
                function1 = this.callback;
                try {
                    RemoteConfigValues remoteConfigValues = (RemoteConfigValues) new Gson().fromJson(playerScreen.getRemoteConfig().getString("music_player_config_release"), RemoteConfigValues.class);
                    AppRepository appRepository = (AppRepository) playerScreen.adsHelper.getValue();
                    Objects.requireNonNull(remoteConfigValues, "remoteConfigValues");
                    Objects.requireNonNull(appRepository);
                    appRepository.remoteConfig = remoteConfigValues;
                    function1.invoke(remoteConfigValues);
                } catch (Exception unused) {
                    function1.invoke(null);
                }
                return;
        }
    }
}
