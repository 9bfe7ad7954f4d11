/*
 * Keeps each model's isSelected flag and the selectedItem index in step: a tap clears the flag at
 * selectedItem, sets it on the tapped row and redraws only those two rows.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvinia.models.GenericModel
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * A list of languages with one selected row (selectedItem). Tapping a row selects it and hands its
 * position to onLanguageSelected.
 */
class LanguageListAdapter(
    @JvmField val languagesList: List<GenericModel>,
    private val onLanguageSelected: (Int) -> Unit
) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    /**
     * The first flagged row, or 0 when none is flagged, since indexOfFirst gives -1 then; flags
     * false, true, true give 1.
     */
    @JvmField
    var selectedItem = languagesList.indexOfFirst { it.isSelected }.coerceAtLeast(0)

    class LanguageViewHolder(val languageName: TextView) : RecyclerView.ViewHolder(languageName)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.language_row_layout, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languagesList[position]
        holder.languageName.text = language.name
        holder.languageName.isSelected = language.isSelected
        holder.languageName.setOnClickListener {
            val row = holder.adapterPosition
            // The old row is cleared before the new one is set, so tapping the row already
            // selected ends with it still selected.
            languagesList[selectedItem].isSelected = false
            notifyItemChanged(selectedItem)
            selectedItem = row
            languagesList[row].isSelected = true
            notifyItemChanged(row)
            onLanguageSelected(row)
        }
    }

    override fun getItemCount() = languagesList.size
}
