package app.usecase

/**
 * Failure returned when retrying the ringtone fetch fails
 */
internal class EmptyResultFailure : AppError()
