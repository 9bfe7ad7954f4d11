/*
 * Shows a list of audio tracks in a RecyclerView, with banner ad rows woven in and, in the first
 * row, a playback-mode header and an optional native ad. updateTracks rebuilds the flat items list
 * from tracks, inserting BannerRow entries before fixed track indices. Each RowItem subclass
 * reports a view type and binds the matching holder that onCreateViewHolder builds. Ad views
 * arrive separately: addBannerAds and the nativeAds map store them by adapter position, and
 * onBindViewHolder copies them into the row just before it binds. sortTracks reorders tracks
 * through updateTracks, so banner positions are recomputed, and addBannerAds only stores anything
 * once those rows exist.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.binding.BannerLargeListBinding
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.l4digital.fastscroll.FastScroller
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

import java.text.DecimalFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Objects

import music.musicplayer.mp3player.musicapps.musicdownloader.R

import app.rows.BannerViewHolder
import app.rows.HeaderClickListener
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen.PlayerScreenImageScaleListener as HierarchyChangeListener
import app.rows.NativeAdViewHolder
import app.rows.RowItem
import app.rows.TrackClickListener
import app.rows.TrackViewHolder
import app.listeners.TracksListener
import app.listeners.TrackPlayListener
import app.common.ActivityUtils
import app.common.FavouriteClickListener
import app.binding.NativeAdLayoutBinding
import app.binding.TracksRowBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.core.content.ContextCompat

/**
 * Also supplies the fast scroller's section labels through getSectionText; rowListener and
 * playListener are handed unchanged to every row's bind.
 */
class TracksAdapter(val rowListener: TracksListener, val playListener: TrackPlayListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    FastScroller.SectionIndexer {

    /**
     * Compared by songPath against each row to colour its title and show the playing animation;
     * null highlights nothing.
     */
    var currentTrack: RecentTrack? = null
    /**
     * Only true shows the playing animation; null and false behave the same.
     */
    var isPlaying: Boolean? = null
    /**
     * Shown only in the row at adapter position 0, and only when activity is also set.
     */
    var nativeAd: NativeAd? = null
    /**
     * Only read by TrackRow, where a null value keeps the first-row ad hidden.
     */
    var activity: Activity? = null
    /**
     * Tracks in display order, without ad rows; its size is the count shown in the header and it
     * is the list sortTracks reorders.
     */
    var tracks = ArrayList<TracksInfo>()
    /**
     * Label of the current sort; shown in the header and matched by getSectionText against Date,
     * Size and Name to choose the section format.
     */
    var orderByText = ""
    /**
     * Compared with EnumsMediaPlayer values to pick the header's shuffle, repeat or loop icon.
     */
    var shuffleValue: String = ""
    /**
     * Keeps at most two decimals, so 5.0 prints as 5 and 3.456 as 3.46.
     */
    val sizeFormat = DecimalFormat("#.##")
    /**
     * Rows exactly as the RecyclerView sees them, so indices here are adapter positions and drift
     * ahead of track indices once a banner has been inserted.
     */
    var items = ArrayList<RowItem>()
    /**
     * Native ads keyed by adapter position; onBindViewHolder hands the entry for a NativeAdRow's
     * position to that row.
     */
    val nativeAds = HashMap<Int, NativeAd>()
    /**
     * Banner views keyed by adapter position; several keys can hold the same AdView, which
     * BannerRow.bind then moves into whichever row binds.
     */
    val bannerAds = HashMap<Int, AdView>()
    // Banner rows sit at the adapter positions produced by updateTracks
    fun addBannerAds(ad: NativeAd?, view: AdView?){
        // Stores the one AdView under every banner position and asks those rows to rebind.
        // Positions 10, 32 and 54 are the banners before tracks 10, 30 and 50; 22, 44 and 66 are
        // those before tracks 21, 41 and 61. For example, track 30 follows two earlier banners, so
        // its banner sits at 30 + 2 = 32.
        if (view != null){
            // Each group is gated on how many rows already exist, so a call before updateTracks
            // stores nothing.
            if (items.size >= 9) {
                bannerAds[10] = view
                notifyItemChanged(10)
                (32..56 step 22).forEach {
                    bannerAds[it] = view
                    notifyItemChanged(it)
                }
            }
            if (items.size >= 20) {
                bannerAds[22] = view
                notifyItemChanged(22)
                (44..66 step 22).forEach {
                    bannerAds[it] = view
                    notifyItemChanged(it)
                }
            }
        }
    }
    /**
     * Returns the fast scroller's bubble label for a row, formatted by the current sort; any other
     * sort label gives an empty string.
     */
    override fun getSectionText(position: Int): CharSequence {
        var s = ""
        try {
            // position counts banner rows too; a banner row takes the track right after it.
            val track = (items[position] as? TrackRow ?: items[position + 1] as TrackRow).track
            when (orderByText) {
                "Date" -> {
                    val dateModified = track.songDateModified
                    val calendar = Calendar.getInstance(Locale.ENGLISH)
                    // songDateModified is in seconds; times 1000 gives the milliseconds Calendar
                    // expects, e.g. 1,700,000,000 becomes 1,700,000,000,000.
                    calendar.timeInMillis = dateModified * 1000L
                    s = DateFormat.format("dd-MM-yyyy", calendar).toString()
                }
                "Size" -> {
                    // Integer division drops leftover bytes: 5,767,168 bytes gives 5632 KB, then
                    // 5.5 MB, printed as 5.5 Mbs.
                    val sizeKb = track.songSize.toInt() / 1024
                    val sizeMb = sizeKb.toFloat() / 1024
                    s = sizeFormat.format(sizeMb) + " Mbs"
                }
                "Name" -> {
                    // An empty title has no first character; the access then throws
                    // ArrayIndexOutOfBoundsException, a subclass the catch below turns into an
                    // empty label.
                    val firstLetter = track.songTitle.toCharArray()
                    s = firstLetter[0].toString()
                }
            }
        }catch (e: IndexOutOfBoundsException){
            // No section text for this position
        }
        return s
    }

    /**
     * Sorts tracks ascending with one of the comparators below, stores the localized label of that
     * sort and rebuilds the rows through updateTracks; a sortOrder other than 1, 2 or 3 changes
     * nothing. The sorted result is a new list separate from tracks, which matters because
     * updateTracks clears tracks before copying from its argument.
     */
    fun sortTracks(sortOrder: Int, context: Context?){
        val tracksList : List<TracksInfo>
        val resources : Resources
        when(sortOrder){
            1->{
                // Name
                try {
                    tracksList = tracks.sortedWith(NameComparator())
                    resources = context?.resources!!
                    orderByText = resources.getString(R.string.name)
                    updateTracks(tracksList.toCollection(ArrayList()), orderByText)
                }catch (e: IllegalArgumentException){
                    // A failed sort is reported with a short toast; the size branch below uses
                    // ActivityUtils.showMessage instead.
                    Toast.makeText( context, context?.resources?.getString(R.string.somethingWentWrong),
                            Toast.LENGTH_SHORT).show()
                }
            }
            2->{
                // Date
                try {
                    tracksList = tracks.sortedWith(DateComparator())
                    resources = context?.resources!!
                    orderByText = resources.getString(R.string.date)
                    updateTracks(tracksList.toCollection(ArrayList()), orderByText)
                }catch (e: IllegalArgumentException){
                    Toast.makeText( context, context?.resources?.getString(R.string.somethingWentWrong),
                            Toast.LENGTH_SHORT).show()
                }
            }
            3->{
                //Size
                try {
                    tracksList = tracks.sortedWith(SizeComparator())
                    resources = context?.resources!!
                    orderByText = resources.getString(R.string.size)
                    updateTracks(tracksList.toCollection(ArrayList()), orderByText)
                }catch (e: IllegalArgumentException){
                    // The message is shown only when both the context and its string are
                    // available.
                    context?.resources?.getString(R.string.somethingWentWrong)?.let { ActivityUtils.showMessage(context, it) }
                }
            }
        }
    }
    /**
     * Orders titles case-insensitively under the default locale, ignoring surrounding spaces, so "
     * beta" sorts after "Alpha".
     */
    class NameComparator : Comparator<TracksInfo> {
        override fun compare(a: TracksInfo, b: TracksInfo): Int {
            val s1 = a.songTitle.lowercase(Locale.getDefault()).trim()
            val s2 = b.songTitle.lowercase(Locale.getDefault()).trim()
            return compareValues(s1, s2)
        }
    }

    /**
     * Orders by modification time, oldest first.
     */
    class DateComparator : Comparator<TracksInfo> {
        override fun compare(a: TracksInfo, b: TracksInfo): Int {
            val s1 = a.songDateModified
            val s2 = b.songDateModified
            return compareValues(s1, s2)
        }
    }

    /**
     * Orders smallest first, comparing songSize after conversion to Int.
     */
    class SizeComparator : Comparator<TracksInfo> {
        override fun compare(a: TracksInfo, b: TracksInfo): Int {
            val s1 = a.songSize.toInt()
            val s2 = b.songSize.toInt()
            return compareValues(s1, s2)
        }
    }
    /**
     * Replaces the track list, rebuilds items with a BannerRow just before certain tracks, then
     * redraws everything. Trace: ads takes 10, 30, 50, then 70 and stays there; ads2 takes 21, 41,
     * then 61 and stays there. Banners therefore precede track indices 10, 21, 30, 41, 50, 61 and
     * 70 when the list is that long, and a list of 10 or fewer tracks gets none.
     */
    fun updateTracks(list : ArrayList<TracksInfo>, orderByText: String){
        // Clears before copying, so list must not be tracks itself or the copy would come out
        // empty.
        tracks.clear()
        items.clear()
        tracks.addAll(list)
        this.orderByText = orderByText
        // Track indices before which a banner row is inserted
        var ads = 10
        var ads2 = 21
        // The when checks ads before ads2; the two sequences never share a value, so no track gets
        // two banners.
        tracks.forEachIndexed { index, tracksInfo ->
            when(index) {
                ads -> {
                    Log.e("cscsa", "before ${items.size}")
                    items.add(BannerRow(null))
                    Log.e("cscsa", "after ${items.size}")
                    items.add(TrackRow(tracksInfo))
                    // Once ads reaches 70 it stops growing, so no later index matches it again.
                    if (ads < 51) ads += 20
                }
                ads2 -> {
                    Log.e("vdfvfd", "before ${items.size}")
                    items.add(BannerRow(null))
                    Log.e("vdfvfd", "after ${items.size}")
                    items.add(TrackRow(tracksInfo))
                    // Stops at 61 for the same reason.
                    if (ads2 < 61) ads2 += 20
                }
                else -> {
                    items.add(TrackRow(tracksInfo))
                }
            }
        }
        // Every row may have moved, so the whole list is rebound rather than individual rows.
        notifyDataSetChanged()
    }
    /**
     * Only position 0 draws the mode header, and banners start later, so rebinding that single
     * track row is enough.
     */
    fun setShuffleText(shuffleValue: String){
        this.shuffleValue = shuffleValue
        notifyItemChanged(0)
    }
    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Each row reports its own type: 1 for a track, 2 for a native ad, 3 for a banner, matching
     * the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the row by the holder's absoluteAdapterPosition rather than the position argument,
        // and fills ad rows from the position-keyed maps just before binding so the latest stored
        // ad is used. The count passed on is tracks.size, never including ad rows. Any exception
        // from a row's bind is printed and the row keeps whatever it showed before.
        try {
            val rowItem = items[holder.absoluteAdapterPosition]
            if (rowItem is NativeAdRow) rowItem.nativeAd = nativeAds[holder.absoluteAdapterPosition]
            if (rowItem is BannerRow) rowItem.bannerView = bannerAds[holder.absoluteAdapterPosition]
            (rowItem).bind(holder, holder.absoluteAdapterPosition, shuffleValue, currentTrack, isPlaying, orderByText,
                tracks.size.toString(), rowListener, playListener, nativeAd, activity)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Builds the holder for a type from getItemViewType; a type outside 1 to 3 leaves holder null
     * and the final !! throws a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stays null for unknown view types
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                holder = TrackViewHolder(TracksRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                // The native ad layout is bound by hand: each required child is looked up, a
                // missing one throws with its resource name, and all of them are packed into
                // NativeAdLayoutBinding.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.admob_large_home_native, parent, false)
                // Reports the first required child view missing from the ad layout
                fun missingView(id: Int) =
                    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val adAppIcon = ViewFinder.findChildViewById(view, R.id.ad_app_icon) as ImageView?
                    ?: throw missingView(R.id.ad_app_icon)
                val adAttribute = ViewFinder.findChildViewById(view, R.id.ad_attribute) as TextView?
                    ?: throw missingView(R.id.ad_attribute)
                val adBody = ViewFinder.findChildViewById(view, R.id.ad_body) as TextView?
                    ?: throw missingView(R.id.ad_body)
                val adCallToAction = ViewFinder.findChildViewById(view, R.id.ad_call_to_action) as TextView?
                    ?: throw missingView(R.id.ad_call_to_action)
                val adHeadline = ViewFinder.findChildViewById(view, R.id.ad_headline) as TextView?
                    ?: throw missingView(R.id.ad_headline)
                val adMedia = ViewFinder.findChildViewById(view, R.id.ad_media) as MediaView?
                    ?: throw missingView(R.id.ad_media)
                val adViewParent = ViewFinder.findChildViewById(view, R.id.adViewParent) as RelativeLayout?
                    ?: throw missingView(R.id.adViewParent)
                val appIconLayout = ViewFinder.findChildViewById(view, R.id.appIconLayout) as CardView?
                    ?: throw missingView(R.id.appIconLayout)
                // The inflated root is the LinearLayout itself and fills both the binding's root
                // and one of its child slots.
                val rootLayout = view as LinearLayout
                val progressBar = ViewFinder.findChildViewById(view, R.id.progress_bar) as ProgressBar?
                    ?: throw missingView(R.id.progress_bar)
                val unifiedNativeAd = ViewFinder.findChildViewById(view, R.id.unifiedNativeAd) as NativeAdView?
                    ?: throw missingView(R.id.unifiedNativeAd)
                val upperView = ViewFinder.findChildViewById(view, R.id.upperView) as ConstraintLayout?
                    ?: throw missingView(R.id.upperView)
                val binding = NativeAdLayoutBinding(rootLayout, adAppIcon, adAttribute, adBody, adCallToAction,
                    adHeadline, adMedia, adViewParent, appIconLayout, rootLayout, progressBar, unifiedNativeAd,
                    upperView)
                holder = NativeAdViewHolder(binding, this)
            }
            3 -> {
                // The banner layout's root FrameLayout serves as both the binding root and the
                // container that banners are added into.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_large_list, parent, false)
                Objects.requireNonNull(view, "rootView")
                val layout = view as FrameLayout
                holder = BannerViewHolder(BannerLargeListBinding(layout, layout), this)
            }
        }
        return holder!!
    }
    /**
     * Binds one track, and at adapter position 0 also the mode header and the optional first-row
     * native ad. Each visibility is set on both branches because holders are recycled, and a row
     * reused away from position 0 must lose the header and the ad.
     */
    class TrackRow(var track: TracksInfo): RowItem() {
        override fun getViewType(): Int = 1

        override fun bind(
            holder: RecyclerView.ViewHolder,
            position: Int,
            shuffleValue: String,
            track: RecentTrack?,
            isPlaying: Boolean?,
            orderByText: String,
            tracksListSize: String,
            tracksRowInterface: TracksListener,
            trackToPlayInterface: TrackPlayListener,
            ad: NativeAd?,
            activity: Activity?
        ) {
            // Holds because view type 1 always gets a TrackViewHolder.
            holder as TrackViewHolder
            // The track parameter is the current playing track, so the row's own track comes from
            // the property.
            val trackInfo = this.track
            if (position == 0){
                holder.binding.playingClipLayout.visibility = View.VISIBLE
                // Any value other than SHUFFLE or REPEAT_ONE falls through to the loop icon and
                // text.
                if (shuffleValue == EnumsMediaPlayer.SHUFFLE.value){
                    Glide.with(holder.binding.shuffleImageView.context)
                            .load(R.drawable.ic_shuffle).into(holder.binding.shuffleImageView)
                    holder.binding.shuffleText.text = holder.binding.shuffleImageView.context.resources.getString(R.string.shuffle)
                }
                else if (shuffleValue == EnumsMediaPlayer.REPEAT_ONE.value){
                    Glide.with(holder.binding.shuffleImageView.context)
                            .load(R.drawable.ic_repeat).into(holder.binding.shuffleImageView)
                    holder.binding.shuffleText.text = holder.binding.shuffleImageView.context.resources.getString(R.string.repeat)
                }
                else {
                    Glide.with(holder.binding.shuffleImageView.context)
                            .load(R.drawable.ic_loop).into(holder.binding.shuffleImageView)
                    holder.binding.shuffleText.text = holder.binding.shuffleImageView.context.resources.getString(R.string.loop)
                }
            }
            else{
                holder.binding.playingClipLayout.visibility = View.GONE
            }
            // The first-row ad needs all three: position 0, an ad and an activity; otherwise the
            // slot is hidden.
            if (position == 0 && ad != null && activity != null){
                (holder.binding.firstRowNative).visibility = View.VISIBLE
                holder.binding.firstRowNative.let { adView ->
                    LayoutInflater.from(activity)
                    // Asset views are assigned before setNativeAd at the end, so the ad view
                    // already has them when the ad is registered.
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)
                    if (adView.headlineView != null){
                        (adView.headlineView as TextView).text = ad.headline
                        adView.headlineView!!.isSelected = true
                    }
                    if (adView.bodyView != null){
                        // Missing text assets use INVISIBLE, keeping their space so the row does
                        // not shift.
                        if (ad.body == null) adView.bodyView!!.visibility = View.INVISIBLE
                        else {
                            adView.bodyView!!.visibility = View.VISIBLE
                            (adView.bodyView as TextView).text = ad.body
                            adView.bodyView!!.isSelected = true
                        }
                    }
                    if (adView.callToActionView != null) {
                        if (ad.callToAction == null) adView.callToActionView!!.visibility = View.INVISIBLE
                        else {
                            adView.callToActionView!!.visibility = View.VISIBLE
                            (adView.callToActionView as TextView).text = ad.callToAction
                        }
                    }
                    if (adView.iconView != null) {
                        if (ad.icon == null) adView.iconView!!.visibility = View.INVISIBLE
                        else {
                            (adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
                            adView.iconView!!.visibility = View.VISIBLE
                        }
                    }
                    // Price, store, rating and advertiser views are not assigned here, so these
                    // blocks run only if the layout set them; each ends GONE whether or not the ad
                    // has a value.
                    if (adView.priceView != null) {
                        if (ad.price == null) adView.priceView!!.visibility = View.GONE
                        else {
                            adView.priceView!!.visibility = View.GONE
                            (adView.priceView as TextView).text = ad.price
                        }
                    }
                    if (adView.storeView != null) {
                        if (ad.store == null) adView.storeView!!.visibility = View.GONE
                        else {
                            adView.storeView!!.visibility = View.GONE
                            (adView.storeView as TextView).text = ad.store
                        }
                    }
                    if (adView.starRatingView != null) {
                        if (ad.starRating != null) (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                        adView.starRatingView!!.visibility = View.GONE
                    }
                    if (adView.advertiserView != null) {
                        if (ad.advertiser != null) (adView.advertiserView as TextView).text = ad.advertiser
                        adView.advertiserView!!.visibility = View.GONE
                    }
                    adView.setNativeAd(ad)
                }
            }
            else holder.binding.firstRowNative.visibility = View.GONE
            // Matching is by songPath, so the highlight follows the file rather than the list
            // position.
            if (track != null && track.songPath == trackInfo.songPath) {
                holder.binding.trackTitle.setTextColor( ContextCompat.getColor(holder.binding.trackTitle.context, R.color.yellow_dark))
            }else {
                holder.binding.trackTitle.setTextColor( ContextCompat.getColor(holder.binding.trackTitle.context, R.color.white))
            }
            // The animation needs the adapter's isPlaying and the track's own playingStatus both
            // true, on top of the path match.
            if (track != null && isPlaying != null && isPlaying && track.songPath == trackInfo.songPath && track.playingStatus == true){
                holder.binding.trackPlayedAnimation.visibility = View.VISIBLE
            }
            else holder.binding.trackPlayedAnimation.visibility = View.GONE
            holder.binding.filterText.text = orderByText
            // The count arrives as text, so 120 tracks gives bracketStart + "120" + bracketEnd.
            holder.binding.totalTracksText.text = holder.binding.totalTracksText.context.resources.getString(R.string.bracketStart) + tracksListSize +
                    holder.binding.totalTracksText.context.resources.getString(R.string.bracketEnd)
            holder.binding.trackTitle.text = trackInfo.songTitle
            holder.binding.trackAlbum.text = trackInfo.songAlbum
            Glide.with(holder.binding.trackOptions.context)
                    .load(R.drawable.ic_options).into(holder.binding.trackOptions)
            // Thumbnails are centre-cropped to fill the view; the placeholder shows until the
            // image loads.
            Glide.with(holder.binding.trackLogo.context)
                    .load(trackInfo.trackThumb).centerCrop()
                    .placeholder(R.drawable.layers).into(holder.binding.trackLogo)
            // The last argument tells TrackClickListener which control was tapped: 0 options, 1
            // filter text, 2 filter image; the header controls below use 0 and 1 the same way with
            // HeaderClickListener.
            holder.binding.trackOptions.setOnClickListener(TrackClickListener(tracksRowInterface, trackInfo, position,0))
            holder.binding.filterText.setOnClickListener(TrackClickListener(tracksRowInterface, trackInfo, position,1))
            holder.binding.filterImageView.setOnClickListener(TrackClickListener(tracksRowInterface, trackInfo, position,2))
            // A tap anywhere else on the row goes to the play listener with this row's track.
            holder.itemView.setOnClickListener(FavouriteClickListener(trackToPlayInterface, trackInfo))
            holder.binding.shuffleText.setOnClickListener(HeaderClickListener(tracksRowInterface,0))
            holder.binding.shuffleImageView.setOnClickListener(HeaderClickListener(tracksRowInterface,1))
            // A listener of its own makes the header clickable, so taps on it stay there instead
            // of reaching the row's click listener.
            holder.binding.playingClipLayout.setOnClickListener (SilentClickListener.noOp)
        }
    }
    /**
     * Binds a native ad held in nativeAd, which onBindViewHolder sets from the nativeAds map
     * before each bind.
     */
    class NativeAdRow: RowItem() {
        override fun getViewType(): Int = 2
        var nativeAd: NativeAd? = null

        override fun bind(
            holder: RecyclerView.ViewHolder,
            position: Int,
            shuffleValue: String,
            track: RecentTrack?,
            isPlaying: Boolean?,
            orderByText: String,
            tracksListSize: String,
            tracksRowInterface: TracksListener,
            trackToPlayInterface: TrackPlayListener,
            ad: NativeAd?,
            activity: Activity?
        ) {
            holder as NativeAdViewHolder
            val nativeAd = this.nativeAd
            Log.e("cssaasx", "in holder settingListAdsNative ")
            if (nativeAd != null){
                val adView = holder.adView
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                adView.mediaView = mediaView
                mediaView.setOnHierarchyChangeListener(HierarchyChangeListener())
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                (adView.headlineView as TextView).text = nativeAd.headline
                // Missing optional assets are made INVISIBLE, holding their space.
                if (nativeAd.body == null) adView.bodyView?.visibility = View.INVISIBLE
                else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) adView.callToActionView?.visibility = View.INVISIBLE
                else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) adView.iconView?.visibility = View.INVISIBLE
                else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                // Registered only after every asset view has been assigned above.
                adView.setNativeAd(nativeAd)
                val transition:android.transition.Transition = TransitionSet()
                    .addTransition( Fade(Fade.IN) )
                    .addTransition( Slide() )
                // Started before the visibility changes below, so the swap from loading view to ad
                // animates as a fade and slide.
                TransitionManager.beginDelayedTransition(holder.itemView.findViewById<ViewGroup>(R.id.parentAdView), transition)
                holder.adView.visibility = View.VISIBLE
                holder.loadingView.visibility = View.GONE
                holder.binding.adLayout.visibility = View.VISIBLE
            }
            else {
                // Hiding the whole ad layout keeps a recycled holder from showing an earlier ad.
                holder.binding.adLayout.visibility = View.GONE
            }
        }
    }
    /**
     * Shows the AdView that onBindViewHolder placed in bannerView; with none, the container is
     * left as it was.
     */
    class BannerRow(adView: AdView?): RowItem() {
        override fun getViewType(): Int = 3
        var bannerView: AdView? = null
        override fun bind(
            holder: RecyclerView.ViewHolder,
            position: Int,
            shuffleValue: String,
            track: RecentTrack?,
            isPlaying: Boolean?,
            orderByText: String,
            tracksListSize: String,
            tracksRowInterface: TracksListener,
            trackToPlayInterface: TrackPlayListener,
            ad: NativeAd?,
            activity: Activity?
        ) {
            holder as BannerViewHolder
            val ad = bannerView
            if (ad != null){
                // Empties the container so it never holds more than one banner.
                if (holder.binding.container.childCount > 0) {
                    holder.binding.container.removeAllViews()
                }
                // A View can have only one parent, and the same AdView is stored under several
                // positions, so it is detached from its last row before being added here; that row
                // then no longer shows it.
                if (ad.parent != null) {
                    (ad.parent as ViewGroup).removeView(ad)
                }
                holder.binding.container.addView(ad)
            }
        }
    }
}
