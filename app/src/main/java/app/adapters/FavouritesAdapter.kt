/*
 * Shows a list of favourite tracks in a RecyclerView, and the first row also carries a header with
 * the repeat or shuffle mode. The caller fills favourites and sets currentTrack and isPlaying, and
 * each bind reads these to tint the current title and show its playing animation. sortBy reorders
 * favourites in place with one of three comparators and records sortLabel. getSectionText then
 * uses sortLabel to label the fast-scroll bubble by name, date or size. Clicks on rows, options,
 * sort controls and the mode toggle all go to the FavouritesListener given at construction.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.l4digital.fastscroll.FastScroller
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.binding.TracksRowBinding
import listeners.FavouritesListener
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Locale

class FavouritesAdapter(@JvmField val listener: FavouritesListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), FastScroller.SectionIndexer {

    /**
     * Backing list for every row; sortBy replaces its contents in place, so the same list object
     * stays in use.
     */
    var favourites: ArrayList<Favourites> = ArrayList()
    /**
     * Shown in each row's filterText; getSectionText gives bubble text only when this is exactly
     * "Name", "Date" or "Size", and any other value gives an empty bubble.
     */
    var sortLabel: String = ""
    /**
     * Keeps at most two decimals for the size bubble, so 3.456 shows as 3.46.
     */
    val sizeFormat = DecimalFormat("#.##")
    /**
     * Rows whose songPath equals this track's songPath get the highlighted title colour.
     */
    var currentTrack: RecentTrack? = null
    /**
     * Null counts as not playing, since the animation check needs exactly true.
     */
    var isPlaying: Boolean? = null
    /**
     * Mode shown in the first row's header. Any value other than the SHUFFLE and REPEAT_ONE
     * values, including the empty start value, shows the loop icon and text.
     */
    @JvmField
    var shuffleValue = ""

    override fun getItemCount(): Int {
        return favourites.size
    }

    /**
     * Builds the fast-scroll bubble for a row from the current sortLabel: the first character of
     * the title, the modified date, or the size in megabytes.
     */
    override fun getSectionText(position: Int): CharSequence {
        val favourite = favourites[position]
        return when (sortLabel) {
            "Name" -> favourite.songTitle.toCharArray()[0].toString()
            "Date" -> {
                val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
                // songDateModified is taken as seconds and turned into milliseconds.
                calendar.timeInMillis = favourite.songDateModified * 1000L
                DateFormat.format("dd-MM-yyyy", calendar).toString()
            }
            "Size" -> {
                // Integer division gives whole kilobytes, and the float is then divided again to
                // megabytes, so 5,242,880 bytes gives 5120, then 5.0, shown as "5 Mbs".
                val size = (favourite.songSize.toInt() / 1024).toFloat()
                "${sizeFormat.format(size / 1024)} Mbs"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Only row 0 shows the mode header, so only that row is rebound after the mode changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setShuffleValue(shuffleValue: String) {
        this.shuffleValue = shuffleValue
        notifyItemChanged(0)
    }

    /**
     * Reads the item at absoluteAdapterPosition. Header, colours, animation and listeners are all
     * set on every bind because a recycled view keeps whatever the previous row left in it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val favouriteHolder = holder as FavouriteViewHolder
        favourites[favouriteHolder.absoluteAdapterPosition].apply favourite@{
            favouriteHolder.binding.apply {
                // Only the first row shows the mode header; every other row hides it.
                if (favouriteHolder.absoluteAdapterPosition == 0) {
                    playingClipLayout.visibility = View.VISIBLE
                    when (shuffleValue) {
                        EnumsMediaPlayer.SHUFFLE.value -> {
                            Glide.with(shuffleImageView.context)
                                .load(R.drawable.ic_shuffle)
                                .into(shuffleImageView)
                            shuffleText.text = favouriteHolder.itemView.context.resources.getString(R.string.shuffle)
                        }
                        EnumsMediaPlayer.REPEAT_ONE.value -> {
                            Glide.with(shuffleImageView.context)
                                .load(R.drawable.ic_repeat)
                                .into(shuffleImageView)
                            shuffleText.text = favouriteHolder.itemView.context.resources.getString(R.string.repeat)
                        }
                        else -> {
                            Glide.with(shuffleImageView.context)
                                .load(R.drawable.ic_loop)
                                .into(shuffleImageView)
                            shuffleText.text = favouriteHolder.itemView.context.resources.getString(R.string.loop)
                        }
                    }
                } else
                    playingClipLayout.visibility = View.GONE

                filterText.text = sortLabel
                totalTracksText.text =
                    favouriteHolder.itemView.context.resources.getString(R.string.bracketStart) + favourites.size + favouriteHolder.itemView.context.resources.getString(
                        R.string.bracketEnd
                    )

                // Copied to a local val so the null check smart-casts it for the comparisons
                // below.
                val currentTrack = this@FavouritesAdapter.currentTrack
                if (currentTrack != null && currentTrack.songPath == songPath)
                    trackTitle.setTextColor(
                        ContextCompat.getColor(
                            favouriteHolder.itemView.context,
                            R.color.yellow_dark
                        )
                    )
                else
                    trackTitle.setTextColor(
                        ContextCompat.getColor(
                            favouriteHolder.itemView.context,
                            R.color.white
                        )
                    )
                // Needs a current track on this path, adapter isPlaying true and that track's
                // playingStatus true, so a highlighted title without the animation means the track
                // is current but not playing.
                trackPlayedAnimation.visibility =
                    if (currentTrack != null && this@FavouritesAdapter.isPlaying == true && currentTrack.songPath == songPath && currentTrack.playingStatus == true) View.VISIBLE else View.GONE

                trackTitle.text = songTitle
                trackAlbum.text = songAlbum

                Glide.with(trackOptions.context)
                    .load(R.drawable.ic_options)
                    .into(trackOptions)
                Glide.with(trackLogo.context)
                    .load(trackThumb)
                    .centerCrop()
                    .placeholder(R.drawable.layers)
                    .into(trackLogo)

                // The position is read at click time, so it follows moves made after binding.
                // Options (kind 0) and the sort label and icon (kinds 1, 2) hand the tapped view on,
                // since their popups open at it.
                trackOptions.setOnClickListener(FavouriteClickListener(this@FavouritesAdapter, this@favourite, favouriteHolder, 0))
                filterText.setOnClickListener(FavouriteClickListener(this@FavouritesAdapter, this@favourite, favouriteHolder, 1))
                filterImageView.setOnClickListener(FavouriteClickListener(this@FavouritesAdapter, this@favourite, favouriteHolder, 2))

                // Passes the item captured at this bind, not the item at the click-time position.
                favouriteHolder.itemView.setOnClickListener {
                    listener.onFavouriteClick(this@favourite)
                }

                // The mode icon and its text both call the same toggle handler.
                shuffleImageView.setOnClickListener {
                    listener.onShuffleClick()
                }
                shuffleText.setOnClickListener {
                    listener.onShuffleClick()
                }

                // Consumes clicks so they do not reach the row
                playingClipLayout.setOnClickListener { }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FavouriteViewHolder(
            TracksRowBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }

    class FavouriteViewHolder(val binding: TracksRowBinding) : RecyclerView.ViewHolder(binding.root)


    // whichSort: 1 = name, 2 = date, 3 = size
    @SuppressLint("NotifyDataSetChanged")
    fun sortBy(whichSort: Int, context: Context?) {
        /**
         * Each branch sorts a copy with sortedWith, which keeps equal items in their old order,
         * then refills the same list and redraws every row. A whichSort outside 1 to 3 leaves both
         * list and label unchanged.
         */
        if (whichSort == 1) {
            try {
                val nameComparator: Comparator<Favourites> = NameComparator()
                val sortedList = favourites.sortedWith(nameComparator)
                // Set only after sortedWith has returned, so a sort that throws keeps the old
                // label.
                sortLabel = context?.resources!!.getString(R.string.name)
                favourites.apply {
                    clear()
                    addAll(sortedList)
                    // Rows are marked changed rather than moved, since any position may now hold a
                    // different item.
                    notifyItemRangeChanged(0, size)
                }
            } catch (e: IllegalArgumentException) {
                Toast.makeText(
                    context,
                    context?.resources?.getString(R.string.somethingWentWrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (whichSort == 2) {
            try {
                val dateComparator: Comparator<Favourites> = DateComparator()
                val sortedList = favourites.sortedWith(dateComparator)
                sortLabel = context?.resources!!.getString(R.string.date)
                favourites.apply {
                    clear()
                    addAll(sortedList)
                    notifyItemRangeChanged(0, size)
                }
            } catch (e: IllegalArgumentException) {
                Toast.makeText(
                    context,
                    context?.resources?.getString(R.string.somethingWentWrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (whichSort == 3) {
            try {
                val sizeComparator: Comparator<Favourites> = SizeComparator()
                val sortedList = favourites.sortedWith(sizeComparator)
                sortLabel = context?.resources!!.getString(R.string.size)
                favourites.apply {
                    clear()
                    addAll(sortedList)
                    notifyItemRangeChanged(0, size)
                }
            } catch (e: IllegalArgumentException) {
                Toast.makeText(
                    context,
                    context?.resources?.getString(R.string.somethingWentWrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Orders by title lower-cased in the default locale and trimmed, so "  abc" and "ABC" compare
     * equal.
     */
    private class NameComparator : Comparator<Favourites> {
        override fun compare(o1: Favourites, o2: Favourites): Int {
            return compareValues(
                o1.songTitle.lowercase(Locale.getDefault())
                    .trim(),
                o2.songTitle.lowercase(Locale.getDefault()).trim()
            )
        }
    }

    /**
     * Oldest modified date first.
     */
    private class DateComparator : Comparator<Favourites> {
        override fun compare(o1: Favourites, o2: Favourites): Int {
            return compareValues(
                o1.songDateModified,
                o2.songDateModified
            )
        }
    }

    /**
     * Smallest size first, comparing songSize as Int values.
     */
    private class SizeComparator : Comparator<Favourites> {
        override fun compare(o1: Favourites, o2: Favourites): Int {
            return compareValues(
                o1.songSize.toInt(),
                o2.songSize.toInt()
            )
        }
    }
}
