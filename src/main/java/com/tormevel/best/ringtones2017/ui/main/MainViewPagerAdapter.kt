/*
 * Maps ViewPager2 positions to the main screen's fragments, with a collection page that exists
 * only when isAddCollection is true. The page getters shift search and the user menu by one
 * according to that flag.
 */
package com.tormevel.best.ringtones2017.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormevel.best.ringtones2017.ui.collection.CollectionFragment
import com.tormevel.best.ringtones2017.ui.home.HomeFragment
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuFragment
import com.tormevel.best.ringtones2017.ui.search.SearchFragment

class MainViewPagerAdapter (
    fragmentActivity: FragmentActivity,
    private val isAddCollection: Boolean = false
) :
    FragmentStateAdapter(fragmentActivity) {
    fun pageSearch(): Int {
        return if (isAddCollection) PAGE_SEARCH else PAGE_COLLECTION
    }

    fun pageCollection(): Int {
        return PAGE_COLLECTION
    }

    fun pageMenuUser(): Int {
        return if (isAddCollection) PAGE_MENU_USER else PAGE_SEARCH
    }

    /**
     * Checks run in order, so the first matching getter wins. With isAddCollection false there are
     * 3 pages: 0 home, 1 search and 2 menu. Here pageSearch and pageCollection both return 1, so
     * CollectionFragment is never built. With true there are 4: 0 home, 1 collection, 2 search and
     * 3 menu.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == pageSearch()) {
            SearchFragment()
        } else if (position == pageMenuUser()) {
            LeftMenuFragment()
        } else if (position == pageCollection()) {
            CollectionFragment()
        } else {
            HomeFragment()
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return if (!isAddCollection) PAGE_SIZE else (PAGE_SIZE + 1)
    }

    companion object {
        private const val PAGE_SIZE = 3
        const val PAGE_HOME = 0
        const val PAGE_COLLECTION = 1
        const val PAGE_SEARCH = 2
        const val PAGE_MENU_USER = 3
    }
}
