package reflection

import gd.k0_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import qd.k_2
import rd.d_2

/**
 * Cache of module data for the class loaders of requested classes.
 * It uses WeakReference to allow the module data to be removed when its classes are unloaded.
 */
private val moduleCache: ConcurrentMap<k0_2, WeakReference<k_2>> = ConcurrentHashMap()

/**
 * Gets the module data for the class loader of this class.
 * The data is created when missing and cached for reuse.
 */
fun Class<*>.getOrCreateModule(): k_2 {
    val classLoader = d_2.e(this)
    val key = k0_2(classLoader)

    val weakReference = moduleCache.get(key)
    if (weakReference != null) {
        val moduleData = weakReference.get()
        if (moduleData != null) return moduleData

        moduleCache.remove(key, weakReference)
    }

    // Holding the new data in a local keeps it strongly reachable, so its weak reference cannot be
    // cleared before it is returned.
    val newModuleData = k_2.c.a(classLoader)
    try {
        while (true) {
            val newWeakReference = WeakReference(newModuleData)
            val existingWeakReference = moduleCache.putIfAbsent(key, newWeakReference)
            if (existingWeakReference == null) return newModuleData

            val existingModuleData = existingWeakReference.get()
            if (existingModuleData != null) return existingModuleData

            // Removing by both key and reference drops only this cleared entry, never a fresh one
            // another thread just stored.
            moduleCache.remove(key, existingWeakReference)
        }
    } finally {
        // Runs on every exit, including the returns inside the loop and a failed creation.
        key.a(null)
    }
}
