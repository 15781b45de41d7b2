package annotations

/**
 * The key under which a tracking event's field is sent (read by app.tracking.FieldAnnotations).
 * The event files name it EventKey, TrackingField, TrackField or EventParam through their imports.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryAnnotation(val key: String)
