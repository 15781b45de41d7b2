/*
 * Extends Error rather than Exception, so catch blocks for Exception do not stop it.
 */
package reflection

class UnsupportedReflectionError (message: String): Error(message)
