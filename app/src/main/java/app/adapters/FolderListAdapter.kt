/*
 * Binds folder names from items into track-style rows, hiding the song count and loading fixed
 * forward and folder icons with Glide.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.binding.TracksRowBinding
import app.listeners.FolderListener

import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Each row shows one folder that holds songs, and a tap opens it through the listener.
 */
class FolderListAdapter(@JvmField val listener: FolderListener) : RecyclerView.Adapter<FolderListAdapter.FolderViewHolder>() {
    /**
     * The caller fills or replaces this list; nothing here calls notify, so the caller has to
     * after changing it.
     */
    @JvmField var items = arrayListOf<String>()
    override fun getItemCount(): Int = items.size

    inner class FolderViewHolder(val binding: TracksRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val binding = holder.binding
        val folderName = items[holder.absoluteAdapterPosition]
        binding.titleView.text = folderName
        binding.songsCountView.visibility = View.GONE
        Glide.with(binding.forwardImage.context).load(R.drawable.ic_forward).into(binding.forwardImage)
        Glide.with(binding.thumbImage.context).load(R.drawable.layers).into(binding.thumbImage)
        /**
         * The name is captured at bind time, so a tap opens the folder shown when the row was last
         * bound.
         */
        holder.itemView.setOnClickListener { listener.openFolder(folderName) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // Inflated without attaching, since RecyclerView adds the row itself; the parent still
        // supplies its layout params.
        val binding = TracksRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding)
    }
}
