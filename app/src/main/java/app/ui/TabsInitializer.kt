/*
 * Builds the HomeFragment's six-tab pager. It reads six titles, stores them in the top-level
 * titles array, attaches a MainPagerAdapter on the child fragment manager, links tabLayout to
 * viewPager, and gives every tab a custom view. The titles are assigned before setupWithViewPager,
 * which reads page titles and count from the adapter immediately.
 */
package app.ui

import android.app.Activity
import music.musicplayer.mp3player.musicapps.musicdownloader.R

@Suppress("LocalVariableName")
class TabsInitializer(
    private val fragment: HomeFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val favouritesTitle = fragment.getString(R.string.favourites)
        val tracksTitle = fragment.getString(R.string.tracks)
        val albumTitle = fragment.getString(R.string.album)
        val artistsTitle = fragment.getString(R.string.artists)
        val playlistTitle = fragment.getString(R.string.playlist)
        val folderTitle = fragment.getString(R.string.folder)
        // Tab titles kept globally for the pager adapter
        titles = arrayOf(favouritesTitle, tracksTitle, albumTitle, artistsTitle, playlistTitle, folderTitle)
        // Using childFragmentManager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        val mainPagerAdapter = MainPagerAdapter(fragment.childFragmentManager)
        fragment.binding.viewPager.adapter = mainPagerAdapter
        fragment.binding.tabLayout.setupWithViewPager(fragment.binding.viewPager)
        fragment.apply {
            // Indexes 0 to 5 follow the title order favouritesTitle to folderTitle; fewer than six pages makes a !!
            // throw.
            val favouritesTab = binding.tabLayout.getTabAt(0)
            val tracksTab = binding.tabLayout.getTabAt(1)
            val albumTab = binding.tabLayout.getTabAt(2)
            val artistsTab = binding.tabLayout.getTabAt(3)
            val playlistTab = binding.tabLayout.getTabAt(4)
            val folderTab = binding.tabLayout.getTabAt(5)
            // Tracks, at index 1, gets size 20 and yellow_dark, while the other five tabs get 12
            // and white. This matches Tracks being the page selected below.
            favouritesTab!!.customView = createTabView(
                favouritesTitle,
                12,
                android.R.color.white
            )
            tracksTab!!.customView = createTabView(
                tracksTitle,
                20,
                R.color.yellow_dark
            )
            albumTab!!.customView = createTabView(
                albumTitle,
                12,
                android.R.color.white
            )
            artistsTab!!.customView = createTabView(
                artistsTitle,
                12,
                android.R.color.white
            )
            playlistTab!!.customView = createTabView(
                playlistTitle,
                12,
                android.R.color.white
            )
            folderTab!!.customView = createTabView(
                folderTitle,
                12,
                android.R.color.white
            )
            // Selects page 1, Tracks, with smoothScroll false so it appears without a swipe.
            // Because this runs before TabChangeListener is added, that listener is not called for
            // the initial selection.
            binding.viewPager.setCurrentItem(1, false)
            binding.tabLayout.addOnTabSelectedListener(TabChangeListener(fragment))
            // A limit of 10 exceeds the six pages, so each page stays in memory once created
            // instead of being destroyed when off screen.
            binding.viewPager.offscreenPageLimit = 10
        }
    }
}
