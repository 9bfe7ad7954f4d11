/*
 * Handles the rating dialog's two buttons: kind 0 rates, and any other kind means remind later.
 * Both store the activity in DialogHelper's static field, create DialogHelper.instance on first
 * use and dismiss it. Rating then also calls finishAffinity, which finishes this activity and the
 * ones below it in the task that share its affinity.
 */
package app.common;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements View.OnClickListener {
    final public int kind;
    final public Activity activity;

    public RateAppClickListener(Activity activity, int kind) {
        this.kind         = kind;
        this.activity     = activity;
    }

    public void onClick(View v) {
        switch (kind) {
            case 0: rateApp();
                break;
            default: remindMeLater();
        }
    }

    private void rateApp() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_ratingApp");
        // The activity is stored before the instance lookup, so it is in place whether the helper
        // is new or reused.
        DialogHelper.activity = activity;
        DialogHelper dialogHelper = DialogHelper.instance;
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper();
            DialogHelper.instance = dialogHelper;
        }
        dialogHelper.dismiss();
        activity.finishAffinity();
    }

    private void remindMeLater() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_ratingApp");
        DialogHelper.activity = activity;
        DialogHelper dialogHelper = DialogHelper.instance;
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper();
            DialogHelper.instance = dialogHelper;
        }
        dialogHelper.dismiss();
    }
}
