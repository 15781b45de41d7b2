package annotations

/**
 * Marks a tracking event's field that must have a value (checked by validator.Validators).
 * The event files name it Required, Tracked, Optional, TrackRequired, RequiredField or TrackingFlag
 * through their imports.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class SecondaryAnnotation
