/*
 * Either-style outcome: fold calls fnL on a Failure's error or fnR on a Success's value and
 * returns that call's result.
 */
package app.usecase

sealed class Result<out L, out R> {
    data class Failure<out L>(val error: L) : Result<L, Nothing>()
    data class Success<out R>(val value: R) : Result<Nothing, R>()

    fun fold(fnL: (L) -> Any?, fnR: (R) -> Any?): Any? =
            when (this) {
                is Failure -> fnL(error)
                is Success -> fnR(value)
            }
}
