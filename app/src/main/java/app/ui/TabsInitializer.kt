package app.ui

import android.app.Activity
import music.musicplayer.mp3player.musicapps.musicdownloader.R

@Suppress("LocalVariableName")
class TabsInitializer(
    private val fragment: HomeFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val s1 = fragment.getString(R.string.favourites)
        val s2 = fragment.getString(R.string.tracks)
        val s3 = fragment.getString(R.string.album)
        val s4 = fragment.getString(R.string.artists)
        val s5 = fragment.getString(R.string.playlist)
        val s6 = fragment.getString(R.string.folder)
        // Tab titles kept globally for the pager adapter
        titles = arrayOf(s1, s2, s3, s4, s5, s6)
        val mainPagerAdapter = MainPagerAdapter(fragment.childFragmentManager)
        fragment.binding.viewPager.adapter = mainPagerAdapter
        // Tabs exist only after this call, so the getTabAt lookups below must follow it or they
        // return null and the !! throws.
        fragment.binding.tabLayout.setupWithViewPager(fragment.binding.viewPager)
        fragment.apply {
            // Indexes 0 to 5 follow the title order s1 to s6; fewer than six pages makes a !!
            // throw.
            val tab1 = binding.tabLayout.getTabAt(0)
            val tab2 = binding.tabLayout.getTabAt(1)
            val tab4 = binding.tabLayout.getTabAt(2)
            val tab5 = binding.tabLayout.getTabAt(3)
            val tab6 = binding.tabLayout.getTabAt(4)
            val tab7 = binding.tabLayout.getTabAt(5)
            tab1!!.customView = createTabView(
                s1,
                12,
                android.R.color.white
            )
            // The second tab (tracks) gets size 20 and yellow_dark; the others get 12 and white,
            // matching the page selected below.
            tab2!!.customView = createTabView(
                s2,
                20,
                R.color.yellow_dark
            )
            tab4!!.customView = createTabView(
                s3,
                12,
                android.R.color.white
            )
            tab5!!.customView = createTabView(
                s4,
                12,
                android.R.color.white
            )
            tab6!!.customView = createTabView(
                s5,
                12,
                android.R.color.white
            )
            tab7!!.customView = createTabView(
                s6,
                12,
                android.R.color.white
            )
            // Opens the second page without animation.
            binding.viewPager.setCurrentItem(1, false)
            binding.tabLayout.addOnTabSelectedListener(TabChangeListener(fragment))
            // 10 is above the six pages, so created pages are kept rather than rebuilt.
            binding.viewPager.offscreenPageLimit = 10
        }
    }
}
