/*
 * Shows player background drawables as tiles, reusing ThemesAdapter's holder and layout, and ticks
 * the one equal to selected. A tap stores that drawable in selected and reports it; the ticks
 * change only when the adapter is next rebound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.host.ThemeChangeListener
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * The player screen themes as tiles of their backgrounds; selected is the stored one (the drawable
 * the player screen shows). A tapped tile becomes the selected one and is handed to the listener.
 */
class PlayerSelectionAdapter(
    val playerThemes: ArrayList<Int>,
    var selected: Int,
    private val listener: ThemeChangeListener
) : RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ThemesAdapter.ThemeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.theme_row_layout, parent, false))

    override fun getItemCount() = playerThemes.size

    override fun onBindViewHolder(holder: ThemesAdapter.ThemeViewHolder, position: Int) {
        holder.image.setImageResource(playerThemes[position])
        // Drawable ids are compared, so two equal ids in playerThemes would both be ticked.
        holder.tick.visibility = if (playerThemes[position] == selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it names the tile now in that slot.
            selected = playerThemes[holder.absoluteAdapterPosition]
            listener.onPlayerThemeChanged(selected)
        }
    }
}
