/*
 * Declares how a host reacts as fragments attach and detach, and how it shows a fragment in a
 * container, with defaults that add it to the back stack and pass animator resources for entering,
 * exiting and both pop directions.
 */
package com.tormevel.best.ringtones2017.common.base

import androidx.annotation.AnimatorRes
import androidx.fragment.app.Fragment

interface FragmentNavigator {
    fun onFragmentAttach(fragment: BaseFragment<*, *>)
    fun onFragmentDetach(fragment: BaseFragment<*, *>)
    fun openFragment(
        fragment: Fragment,
        containerId: Int,
        transition: Int = 1,
        addToBackStack: Boolean = true,
        tag: String? = null,
        @AnimatorRes
        enter: Int? = 2130837538,
        @AnimatorRes
        exit: Int? = 2130837541,
        @AnimatorRes
        popEnter: Int? = 2130837540,
        @AnimatorRes
        popExit: Int? = 2130837539,

    )
}
