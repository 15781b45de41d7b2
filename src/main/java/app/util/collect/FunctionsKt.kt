/*
 * Shared lambda instances, so callers reuse one object instead of allocating a new one each time.
 */
package app.util.collect

private val IDENTITY: (Any?) -> Any? = { it }

private val ALWAYS_TRUE: (Any?) -> Boolean = { true }

private val NOOP_UNIT: (Any?) -> Any? = { null }

private val CONSUME_UNIT: (Any?) -> Unit = {}

private val NOOP_UNIT_2: (Any?, Any?) -> Unit = { _, _ -> }

private val NOOP_UNIT_3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

/**
 * The single ALWAYS_TRUE instance is reused for every T; this works because it ignores its
 * argument.
 */
internal fun <T> getAlwaysTrue(): (T) -> Boolean = ALWAYS_TRUE

internal fun getNoOpUnit3(): (Any?, Any?, Any?) -> Unit = NOOP_UNIT_3
