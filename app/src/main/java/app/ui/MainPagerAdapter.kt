/*
 * Supplies the six main tabs to a ViewPager through FragmentStatePagerAdapter, building a new
 * fragment each time the adapter asks for a position and taking each page title from titles at the
 * same index.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MainPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {


    override fun getItem(position: Int): Fragment {
        // Positions outside 0–5 fall back to TracksFragment; getCount keeps the pager from asking
        // for them.
        val fragment = when (position) {
            0 -> FavouritesFragment()
            1 -> TracksFragment()
            2 -> AlbumsFragment()
            3 -> ArtistsFragment()
            4 -> PlayListFragment()
            5 -> FoldersFragment()
            else -> TracksFragment()
        }
        return fragment
    }


    override fun getCount(): Int {
        return 6
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> titles[position]
            1 -> titles[position]
            2 -> titles[position]
            3 -> titles[position]
            4 -> titles[position]
            5 -> titles[position]
            else -> super.getPageTitle(position)
        }
    }
}
