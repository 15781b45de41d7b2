package app.protocol

import java.io.IOException

/**
 * An IOException whose message includes the error code; errorCode is exposed as a Java field.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
