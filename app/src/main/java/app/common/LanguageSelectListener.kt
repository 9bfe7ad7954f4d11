/*
 * A position callback that can be passed straight to a list of language options; the position
 * indexes languageCodes.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import com.garvinia.utils.LocaleHelper

/**
 * A language picked in the settings' language dialog: it is applied, the dialog closes and
 * onApplied (the home restart) runs.
 */
class LanguageSelectListener(
    private val activity: Activity,
    private val languageCodes: Array<String>,
    private val onApplied: () -> Unit,
    private val dialog: Dialog
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The position must be a valid index into languageCodes; an out-of-range one throws before
        // anything is applied or dismissed.
        LocaleHelper.setLocale(activity, languageCodes[position])
        dialog.dismiss()
        onApplied()
    }
}
