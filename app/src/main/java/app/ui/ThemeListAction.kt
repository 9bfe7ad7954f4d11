/*
 * Fills the theme fragment's horizontal theme list and marks the saved choice. A new ThemesAdapter
 * is attached to the recycler, loaded with the fragment's themes, and given the stored background
 * drawable as its selection. The same stored drawable is then set as the screen background.
 */
package app.ui

import app.adapters.ThemesAdapter
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

/** Sets up the theme list with the saved selection and applies the saved theme background. */
class ThemeListAction(
    private val themeFragment: ThemeFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // A new adapter is created and attached on every call, replacing any earlier one.
        this@ThemeListAction.themeFragment.themesAdapter = ThemesAdapter(this@ThemeListAction.themeFragment)
        val recycler = this@ThemeListAction.themeFragment.binding.themesRecyclerView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val recyclerVar = this@ThemeListAction.themeFragment.binding.themesRecyclerView as RecyclerView
        recyclerVar.adapter = this@ThemeListAction.themeFragment.themesAdapter
        // Cannot be null here, since the adapter was assigned just above.
        val adapter = this@ThemeListAction.themeFragment.themesAdapter!!
        val themes = this@ThemeListAction.themeFragment.themes
        val selectedTheme = this@ThemeListAction.themeFragment.viewModel
            .getBackgroundDrawable(EnumsMediaPlayer.THEME_PREFERENCE.value)
        // Clearing before adding keeps repeated calls from duplicating themes in the list.
        adapter.themes.clear()
        adapter.themes.addAll(themes)
        adapter.selectedTheme = selectedTheme
        adapter.notifyDataSetChanged()
        // This reads the same preference key as selectedTheme, so the background matches the
        // selected theme.
        this@ThemeListAction.themeFragment.binding.themeBackground.setBackgroundResource(
            this@ThemeListAction.themeFragment.viewModel.getBackgroundDrawable(EnumsMediaPlayer.THEME_PREFERENCE.value),
        )
    }
}
