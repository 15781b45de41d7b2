/*
 * Carries an optional search keyword, which may be null, as use-case input.
 */
package app.usecase

data class KeywordParams(
    val keyword: String?
)
