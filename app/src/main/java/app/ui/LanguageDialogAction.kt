/*
 * Shows a language picker dialog that cannot be cancelled. It inflates the layout and checks that
 * each required child view exists, throwing a NullPointerException that names any missing id. It
 * then builds one GenericModel per language name, paired with the code at the same index, and
 * marks the one matching the current locale. A selection goes to LanguageSelectListener, which
 * receives the codes, the dialog and a HomeRestarter for the activity. The positive button,
 * relabelled Cancel, is wired to DismissClickListener.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.DismissClickListener
import app.common.LanguageSelectListener
import app.adapters.LanguageListAdapter
import com.garvinia.models.GenericModel
import com.garvinia.utils.LocaleHelper
import kotlin.jvm.internal.Lambda
import music.musicplayer.mp3player.musicapps.musicdownloader.R

object LanguageDialogAction : Lambda<Unit>(1), (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val callback = HomeRestarter(activity)
        val dialog = Dialog(activity, R.style.ThemeDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, back presses and outside touches do not close it.
        dialog.setCancelable(false)
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_language_dialoge, null, false)
        val rvDataId = R.id.rv_data
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, rvDataId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(rvDataId)}")
        val tvNegativeId = R.id.tv_negative
        // The negative button, title and separator are only checked for presence; they are not
        // used afterwards.
        ViewBindings.findChildViewById<AppCompatTextView>(view, tvNegativeId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvNegativeId)}")
        val tvPositiveId = R.id.tv_positive
        val tvPositive = ViewBindings.findChildViewById<AppCompatTextView>(view, tvPositiveId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvPositiveId)}")
        val tvTitleId = R.id.tv_title
        ViewBindings.findChildViewById<TextView>(view, tvTitleId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvTitleId)}")
        val viewSeparatorId = R.id.view_separator
        ViewBindings.findChildViewById<View>(view, viewSeparatorId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewSeparatorId)}")
        // The cast requires the layout root to be a CardView; any other root throws
        // ClassCastException.
        dialog.setContentView(view as CardView)
        tvPositive.text = activity.getString(R.string.cancel)
        val languageNames = activity.resources.getStringArray(R.array.appLanguages)
        val languageCodes = activity.resources.getStringArray(R.array.appLanguageCodes)
        // indexOf returns -1 when the saved language is not among the codes, and then no row is
        // marked selected.
        val selectedIndex = languageCodes.indexOf(LocaleHelper.getLanguage(activity))
        val languages = ArrayList<GenericModel>()
        var index = 0
        // Assumes the codes array is at least as long as the names array, or the lookup throws
        // ArrayIndexOutOfBoundsException. For example, names [English, French] with codes [en, fr]
        // and saved fr give the rows (English, en, false) and (French, fr, true).
        for (language in languageNames) {
            val languageCode = languageCodes[index]
            languages.add(GenericModel(language, languageCode, index == selectedIndex))
            index++
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = LanguageListAdapter(languages, LanguageSelectListener(activity, languageCodes, callback, dialog))
        tvPositive.setOnClickListener(DismissClickListener(dialog, 4))
        dialog.show()
        val window = dialog.window
        if (window != null) {
            // Clearing the window background leaves only the CardView's own background visible.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
