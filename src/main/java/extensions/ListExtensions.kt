package extensions

/** The same items in a random order (the "more apps" rows are shown shuffled). */
fun <T> List<T>.getRandom(): List<T> = shuffled()
