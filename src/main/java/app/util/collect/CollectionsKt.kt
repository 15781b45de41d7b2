/*
 * Helpers for sizing hash collections, adding only non-null elements, shrinking lists, and mapping
 * elements to their positions.
 */
package app.util.collect

/**
 * For example, 6 gives 6 + 2 + 1 = 9, and anything under 3, including negative values, gives 3.
 * Values near Int.MAX_VALUE overflow to a negative capacity, which the collection constructors
 * reject.
 */
private fun capacityFor(expectedSize: Int): Int =
    if (expectedSize < 3) 3 else expectedSize + expectedSize / 3 + 1

fun <K, V> newHashMapWithCapacity(expectedSize: Int): HashMap<K, V> =
    HashMap(capacityFor(expectedSize))

fun <E> newHashSetWithCapacity(expectedSize: Int): HashSet<E> =
    HashSet(capacityFor(expectedSize))

fun <E> newLinkedHashSetWithCapacity(expectedSize: Int): LinkedHashSet<E> =
    LinkedHashSet(capacityFor(expectedSize))

inline fun <T> MutableCollection<T>.addIfNotNull(element: T?) {
    if (element != null) add(element)
}

/**
 * With two or more elements, this returns the same trimmed ArrayList, so later changes made
 * through it still show.
 */
fun <T> ArrayList<T>.optimizeReadOnlyList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(first())
        else -> {
            trimToSize()
            this
        }
    }
}

/**
 * A repeated key keeps its first position but takes its last index: [a, b, a] gives {a=2, b=1}.
 */
inline fun <K> Iterable<K>.associateWithIndex(): Map<K, Int> {
    val result = LinkedHashMap<K, Int>()
    var idx = 0
    forEach { key ->
        result[key] = idx++
    }
    return result
}
