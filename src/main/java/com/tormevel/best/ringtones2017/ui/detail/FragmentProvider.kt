/*
 * Wraps a fixed fragment as a function returning it on every call.
 */
package com.tormevel.best.ringtones2017.ui.detail

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
