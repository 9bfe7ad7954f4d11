/*
 * Sets up an album-detail screen's collapsing toolbar when invoked with the host activity. It
 * turns off home-up and the title on the current support action bar, puts the title and its
 * expanded and collapsed styles on the collapsing layout, and installs the fragment's toolbar as
 * the support action bar. It then loads the thumbnail into the toolbar icon with Glide and takes
 * the scrim colour from the stored status bar preference. The fragment's binding must be ready
 * when this runs.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class AlbumDetailToolbarSetup(
    private val fragment: SettingsFragment,
    private val title: String,
    private val thumbUrl: String
) : (Activity) -> Unit {
    
    override fun invoke(activity: Activity) {
        // Throws ClassCastException if the activity is not an AppCompatActivity.
        val baseActivity = activity as AppCompatActivity
        val actionbar = baseActivity.supportActionBar
        // These flags go to the action bar that is in place before the swap below; the safe calls
        // do nothing when the activity has no support action bar.
        actionbar?.setDisplayHomeAsUpEnabled(false)
        actionbar?.setDisplayShowTitleEnabled(false)
        
        // Set title on CollapsingToolbarLayout
        fragment.binding.collapsingToolbar.title = title
        fragment.binding.collapsingToolbar.setExpandedTitleTextAppearance(music.musicplayer.mp3player.musicapps.musicdownloader.R.style.ExpandedAppBar)
        fragment.binding.collapsingToolbar.setCollapsedTitleTextAppearance(music.musicplayer.mp3player.musicapps.musicdownloader.R.style.CollapsedAppBar)
        
        // Set Toolbar title color
        fragment.binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                activity,
                music.musicplayer.mp3player.musicapps.musicdownloader.R.color.white
            )
        )
        
        baseActivity.setSupportActionBar(fragment.binding.toolbar)
        
        val gradientDrawable: RequestBuilder<Drawable> = Glide.with(fragment)
            .load(thumbUrl)
            .placeholder(music.musicplayer.mp3player.musicapps.musicdownloader.R.drawable.album_detail_thumb_default)
        gradientDrawable.into(fragment.binding.toolbarIcon)
        
        // The stored status bar colour resource (the default theme's until one is saved).
        fragment.binding.collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(
                activity,
                fragment.settingsStore.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
            )
        )
    }
}
