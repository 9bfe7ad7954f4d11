/*
 * Routes clicks from the settings screen to SettingsFragment actions, with the kind fixed at
 * construction selecting which one. Many kinds come in pairs that do the same thing, such as 1 and
 * 2, 3 and 4, 9 and 11, and 12 and 13, so two separate views can share an action under different
 * kinds. Each action either calls the fragment directly, as for links, detail screens and theme
 * settings, or is passed as an object to FragmentHelper.runAction.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;
    // Selects which of the settings actions this listener runs
    public final int kind;

    /**
     * The switch has only a default branch, so settingsFragment is assigned for every kind.
     */
    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.settingsFragment = settingsFragment;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                SettingsFragment settingsPrivacyClick = settingsFragment;
                // Every branch checks that the fragment is non-null before using it and throws
                // otherwise.
                Intrinsics.checkNotNullParameter(settingsPrivacyClick, "this$0");
                // The link is read from the app's string resources at click time and passed
                // unchanged to openLink.
                String string = settingsPrivacyClick.getResources().getString(R.string.privacyPolicyUrl);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.privacyPolicyUrl)");
                settingsPrivacyClick.openLink(string);
                break;
            case 1:
                SettingsFragment homeTermsClick = settingsFragment;
                Intrinsics.checkNotNullParameter(homeTermsClick, "this$0");
                String string2 = homeTermsClick.getResources().getString(R.string.termsConditionUrl);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.termsConditionUrl)");
                homeTermsClick.openLink(string2);
                break;
            case 2:
                SettingsFragment setupTermsAndConditionsClick = settingsFragment;
                Intrinsics.checkNotNullParameter(setupTermsAndConditionsClick, "this$0");
                String string3 = setupTermsAndConditionsClick.getResources().getString(R.string.termsConditionUrl);
                Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.termsConditionUrl)");
                setupTermsAndConditionsClick.openLink(string3);
                break;
            case 3:
                SettingsFragment settingsLanguageClick = settingsFragment;
                Intrinsics.checkNotNullParameter(settingsLanguageClick, "this$0");
                // LanguageDialogAction.INSTANCE is one shared instance, while the drive mode,
                // sleep timer and feedback actions below are created on each click and bound to
                // the fragment.
                FragmentHelper.runAction(settingsLanguageClick, LanguageDialogAction.INSTANCE);
                break;
            case 4:
                SettingsFragment setupLanguageButtonClick = settingsFragment;
                Intrinsics.checkNotNullParameter(setupLanguageButtonClick, "this$0");
                FragmentHelper.runAction(setupLanguageButtonClick, LanguageDialogAction.INSTANCE);
                break;
            case 5:
                SettingsFragment driveModeClick = settingsFragment;
                Intrinsics.checkNotNullParameter(driveModeClick, "this$0");
                FragmentHelper.runAction(driveModeClick, new DrivePlayerLauncher(driveModeClick));
                break;
            case 6:
                SettingsFragment setupDriveModeClick = settingsFragment;
                Intrinsics.checkNotNullParameter(setupDriveModeClick, "this$0");
                FragmentHelper.runAction(setupDriveModeClick, new DrivePlayerLauncher(setupDriveModeClick));
                break;
            case 7:
                SettingsFragment sleepTimerClick = settingsFragment;
                Intrinsics.checkNotNullParameter(sleepTimerClick, "this$0");
                FragmentHelper.runAction(sleepTimerClick, new SleepTimerDialogAction(sleepTimerClick));
                break;
            case 8:
                SettingsFragment setupSleepTimerClick = settingsFragment;
                Intrinsics.checkNotNullParameter(setupSleepTimerClick, "this$0");
                FragmentHelper.runAction(setupSleepTimerClick, new SleepTimerDialogAction(setupSleepTimerClick));
                break;
            case 9:
                SettingsFragment mVideoLinkClick = settingsFragment;
                Intrinsics.checkNotNullParameter(mVideoLinkClick, "this$0");
                // The boolean selects between two detail screens: kinds 9 and 11 pass false, and
                // kinds 12 and 13 pass true.
                mVideoLinkClick.openDetailFragment(false);
                break;
            case 10:
                SettingsFragment setupBackPress2 = settingsFragment;
                Intrinsics.checkNotNullParameter(setupBackPress2, "this$0");
                // Kind 10 uses the shared BackPressAction instance, while kind 14 builds a
                // PopBackStackAction bound to this fragment.
                FragmentHelper.runAction(setupBackPress2, BackPressAction.INSTANCE);
                break;
            case 11:
                SettingsFragment videoLinkOpenDialogClick = settingsFragment;
                Intrinsics.checkNotNullParameter(videoLinkOpenDialogClick, "this$0");
                videoLinkOpenDialogClick.openDetailFragment(false);
                break;
            case 12:
                SettingsFragment setupLocalScanButtonClick = settingsFragment;
                Intrinsics.checkNotNullParameter(setupLocalScanButtonClick, "this$0");
                setupLocalScanButtonClick.openDetailFragment(true);
                break;
            case 13:
                SettingsFragment mLocalScanClick = settingsFragment;
                Intrinsics.checkNotNullParameter(mLocalScanClick, "this$0");
                mLocalScanClick.openDetailFragment(true);
                break;
            case 14:
                SettingsFragment settingsBackPress = settingsFragment;
                Intrinsics.checkNotNullParameter(settingsBackPress, "this$0");
                // A ClassCastException thrown during runAction is swallowed, so the click does
                // nothing instead of crashing. The try and the catch each end in a break, so
                // neither path falls through into case 15.
                try {
                    FragmentHelper.runAction(settingsBackPress, new PopBackStackAction(settingsBackPress));
                    break;
                } catch (ClassCastException unused) {
                    break;
                }
            case 15:
                SettingsFragment mSendFeedbackClick = settingsFragment;
                Intrinsics.checkNotNullParameter(mSendFeedbackClick, "this$0");
                FragmentHelper.runAction(mSendFeedbackClick, new SendEmailFeedbackLambda(mSendFeedbackClick));
                break;
            case 16:
                SettingsFragment sendFeedbackFragment = settingsFragment;
                Intrinsics.checkNotNullParameter(sendFeedbackFragment, "this$0");
                FragmentHelper.runAction(sendFeedbackFragment, new SendEmailFeedbackLambda(sendFeedbackFragment));
                break;
            case 17:
                SettingsFragment mThemeButtonClick = settingsFragment;
                Intrinsics.checkNotNullParameter(mThemeButtonClick, "this$0");
                mThemeButtonClick.openThemeSettings();
                break;
            case 18:
                SettingsFragment settingsThemeStatement = settingsFragment;
                Intrinsics.checkNotNullParameter(settingsThemeStatement, "this$0");
                settingsThemeStatement.openThemeSettings();
                break;
            case 19:
                SettingsFragment setupShareAppClick = settingsFragment;
                Intrinsics.checkNotNullParameter(setupShareAppClick, "this$0");
                // Kinds 19 and 20 use two different shared actions, so unlike their neighbours
                // they are not a matching pair.
                FragmentHelper.runAction(setupShareAppClick, ActivityCallbackAction.INSTANCE);
                break;
            case 20:
                SettingsFragment shareAppClick = settingsFragment;
                Intrinsics.checkNotNullParameter(shareAppClick, "this$0");
                FragmentHelper.runAction(shareAppClick, ShowActivityAction.INSTANCE);
                break;
            // Any kind outside 0 to 20, for example 21 or -1, opens the same link as kind 0.
            default:
                SettingsFragment settingsPrivacyClick2 = settingsFragment;
                Intrinsics.checkNotNullParameter(settingsPrivacyClick2, "this$0");
                String string4 = settingsPrivacyClick2.getResources().getString(R.string.privacyPolicyUrl);
                Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.privacyPolicyUrl)");
                settingsPrivacyClick2.openLink(string4);
                break;
        }
    }
}
