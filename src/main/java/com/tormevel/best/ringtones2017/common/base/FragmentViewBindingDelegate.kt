/*
 * Exposes a ViewBinding held in a mutable field as a read-only Fragment property; reading it
 * throws NullPointerException while binding is null.
 */
package com.tormevel.best.ringtones2017.common.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>() : ReadOnlyProperty<Fragment, T> {
    internal var binding: T? = null
    private val viewLifecycleObserver: ViewLifecycleObserver = ViewLifecycleObserver(this)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding!!
}
