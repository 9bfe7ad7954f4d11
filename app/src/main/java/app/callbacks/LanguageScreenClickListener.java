/*
 * Handles two buttons on the language selection screen, chosen by the stored action. Action 0
 * records the first-time flag, takes the language from the English option or from the adapter's
 * selected row, applies its locale code and opens onboarding. Every other action clears the
 * adapter's selection, resets its index to 0 and selects the English option. Both paths throw if
 * the activity's languagesAdapter was never set.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.adapters.LanguageListAdapter;
import app.common.PreferenceHelper;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.LanguageScreenActivity;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.OnBoardingScreenNew;
import com.garvinia.models.GenericModel;
import com.garvinia.utils.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageScreenClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        GenericModel genericModel;
        switch (action) {
            case 0:
                LanguageScreenActivity languageScreenActivity2 = languageScreen;
                Intrinsics.checkNotNullParameter(languageScreenActivity2, "this$0");
                ((PreferenceHelper) languageScreenActivity2.preferences.getValue()).putBoolean(EnumsMediaPlayer.IS_FIRST_TIME.getValue(), true);
                // The selected English option wins over any row selected in the adapter.
                if (languageScreenActivity2.binding.englishOption.isSelected()) {
                    genericModel = new GenericModel("English", "en", true);
                } else {
                    LanguageListAdapter languageListAdapter = languageScreenActivity2.languagesAdapter;
                    if (languageListAdapter != null) {
                        // selectedItem indexes languagesList, so it must be a valid position in
                        // that list.
                        Object obj = languageListAdapter.languagesList.get(languageListAdapter.selectedItem);
                        Intrinsics.checkNotNullExpressionValue(obj, "languagesList[selectedItem]");
                        genericModel = (GenericModel) obj;
                    } else {
                        // Throws Kotlin's uninitialized-property exception; the throw null after
                        // it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("languagesAdapter");
                        throw null;
                    }
                }
                LocaleHelper.INSTANCE.setLocale(languageScreenActivity2, genericModel.getCode());
                Intent intent = new Intent(languageScreenActivity2, OnBoardingScreenNew.class);
                // Tells the onboarding screen it was not opened from the splash flow.
                intent.putExtra("isFromSplash", false);
                languageScreenActivity2.startActivity(intent);
                return;
            default:
                LanguageScreenActivity languageScreenActivity = languageScreen;
                Intrinsics.checkNotNullParameter(languageScreenActivity, "this$0");
                LanguageListAdapter languageListAdapter2 = languageScreenActivity.languagesAdapter;
                if (languageListAdapter2 != null) {
                    // The old row is deselected and redrawn before selectedItem is overwritten,
                    // since the old index is lost after the reset.
                    languageListAdapter2.languagesList.get(languageListAdapter2.selectedItem).setSelected(false);
                    languageListAdapter2.notifyItemChanged(languageListAdapter2.selectedItem);
                    languageListAdapter2.selectedItem = 0;
                    // Leaves the English option as the selection that the confirm action reads.
                    languageScreenActivity.binding.englishOption.setSelected(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("languagesAdapter");
                throw null;
        }
    }

    public final LanguageScreenActivity languageScreen;

    /**
     * 0 runs the confirm branch; any other value runs the reset branch.
     */
    public final int action;

    public LanguageScreenClickListener(LanguageScreenActivity languageScreenActivity, int selectedAction) {
        this.action = selectedAction;
        this.languageScreen = languageScreenActivity;
    }
}
