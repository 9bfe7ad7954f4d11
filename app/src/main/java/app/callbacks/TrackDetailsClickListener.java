/*
 * Handles two kinds of click on the track details screen, picked by an action code fixed at
 * construction. The save path reads the screen's intent and its edit fields at click time. It then
 * hands the work to the screen's PlayerViewModel actions, passing a callback that wraps the
 * screen: TrackSaveAction for TRACKS, AlbumTracksSaveAction otherwise. Any write happens in those
 * callbacks, not here. The cover-art path starts ImagePickerActivity for a result that the screen
 * itself must handle.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.ActivityUtils;
import viewmodel.PlayerViewModel;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The screen and the action are both final, so one instance always runs the same branch against
 * the same screen.
 */
public final class TrackDetailsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The default branch saves the edits and action 0 picks cover art.
        switch (action) {
            default:
                TrackDetailsScreen trackDetailsScreen2 = screen;
                Intrinsics.checkNotNullParameter(trackDetailsScreen2, "this$0");
                // Without intent extras, saving is a no-op.
                if (trackDetailsScreen2.getIntent().getExtras() != null) {
                    // The TRACKS type is saved without the empty-field check below.
                    if (Intrinsics.areEqual(trackDetailsScreen2.getIntent().getStringExtra("type"), EnumsMediaPlayer.TRACKS.getValue())) {
                        PlayerViewModel viewModel = trackDetailsScreen2.getViewModel();
                        // Nothing is written here; this click only hands a TrackSaveAction bound
                        // to this screen to fetchLastTrackInfo.
                        viewModel.actions.fetchLastTrackInfo(new TrackSaveAction(trackDetailsScreen2));
                        return;
                    } else if (trackDetailsScreen2.binding.titleEditText.getText().length() == 0 || trackDetailsScreen2.binding.albumEditText.getText().length() == 0 || trackDetailsScreen2.binding.artistEditText.getText().length() == 0) {
                        // After the toast the branch returns, so no view model call is made and
                        // nothing is saved.
                        ActivityUtils.showToast(trackDetailsScreen2, trackDetailsScreen2.getResources().getString(R.string.fieldsEmpty));
                        return;
                    } else {
                        PlayerViewModel viewModel2 = trackDetailsScreen2.getViewModel();
                        // The album name comes from the loaded album data, not from the edited
                        // text field.
                        String albumName = trackDetailsScreen2.albumInfo.getAlbumName();
                        // The old tracks of the album are requested with an AlbumTracksSaveAction
                        // holding the screen, which carries on the save from there.
                        viewModel2.actions.getOldTracksInAlbum(albumName, new AlbumTracksSaveAction(trackDetailsScreen2));
                        return;
                    }
                } else {
                    return;
                }
            case 0:
                TrackDetailsScreen trackDetailsScreen = screen;
                String[] mimeTypes = new String[0];
                ImageProvider imageProvider = ImageProvider.GALLERY;
                // This check covers only the screen; the locals above are constants and need no
                // check.
                Intrinsics.checkNotNullParameter(trackDetailsScreen, "this$0");
                // Opens the image picker on the gallery with a square crop
                Intent intent = new Intent(trackDetailsScreen, ImagePickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra.image_provider", imageProvider);
                bundle.putStringArray("extra.mime_types", mimeTypes);
                bundle.putBoolean("extra.crop", true);
                bundle.putFloat("extra.crop_x", 1.0f);
                bundle.putFloat("extra.crop_y", 1.0f);
                bundle.putInt("extra.max_width", 0);
                bundle.putInt("extra.max_height", 0);
                bundle.putLong("extra.image_max_size", 0);
                bundle.putString("extra.save_directory", null);
                intent.putExtras(bundle);
                // The picked image returns to the screen's onActivityResult with request code
                // 2404, so the screen has to match on that same value.
                trackDetailsScreen.startActivityForResult(intent, 2404);
                return;
        }
    }

    public final TrackDetailsScreen screen;

    /**
     * Only 0 selects the picker; every other value, negative ones included, selects the save
     * branch.
     */
    public final int action;

    public TrackDetailsClickListener(TrackDetailsScreen trackDetailsScreen, int action) {
        this.action = action;
        this.screen = trackDetailsScreen;
    }
}
