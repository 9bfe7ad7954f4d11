/*
 * Shows ThemesModel backgrounds as tiles and ticks the one whose themeBg equals selectedTheme. A
 * tap stores that drawable, rebinds every tile so the tick moves at once, then passes the whole
 * model to the listener's applyTheme.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.host.ThemeChangeListener
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ThemesModel
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * The application themes as tiles of their backgrounds. selectedTheme is the stored background
 * drawable; a tapped tile becomes the selected one and is handed to the listener.
 */
class ThemesAdapter(
    private val context: Context,
    val themes: ArrayList<ThemesModel>,
    var selectedTheme: Int,
    private val listener: ThemeChangeListener
) : RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder>() {

    /** An empty list for the theme screen, filled and given its selection afterwards. */
    constructor(fragment: app.ui.ThemeFragment) : this(fragment.requireContext(), ArrayList(), 0, fragment)

    /**
     * Shared with PlayerSelectionAdapter, which inflates the same theme_row_layout.
     */
    class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.themeImage)
        val tick: AppCompatImageView = view.findViewById(R.id.selectedTick)
    }

    /**
     * Rows inflate from the stored context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.theme_row_layout, parent, false))

    override fun getItemCount() = themes.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = themes[position]
        holder.image.setImageResource(theme.themeBg)
        // Ticks follow drawable ids, so two themes sharing one themeBg are ticked together.
        holder.tick.visibility = if (theme.themeBg == selectedTheme) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            selectedTheme = theme.themeBg
            // The full rebind is requested before applyTheme, so the new tick is already pending
            // when the listener acts.
            notifyDataSetChanged()
            listener.applyTheme(theme)
        }
    }
}
