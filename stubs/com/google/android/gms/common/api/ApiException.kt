// Stand-in for Google Play services' com.google.android.gms.common.api.ApiException (a failed call with its
// status code, e.g. 12501 = sign-in cancelled).
package com.google.android.gms.common.api

class ApiException(val statusCode: Int, message: String? = null) : Exception("$statusCode: ${message ?: ""}")
