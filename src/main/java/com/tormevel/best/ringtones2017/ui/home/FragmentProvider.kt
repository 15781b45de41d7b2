/*
 * Wraps a fixed fragment as a function that returns it unchanged.
 */
package com.tormevel.best.ringtones2017.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
