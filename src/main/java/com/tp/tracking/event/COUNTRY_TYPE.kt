/*
 * Kinds of country source, each paired with a lowercase string value.
 */
package com.tp.tracking.event

enum class COUNTRY_TYPE(val value: String) {
  OFFLINE("offline"),
  LANG("lang"),
  IPINFO("ipinfo"),
  TPSERVER("tpserver");
  
  companion object {
    fun getValue(type: COUNTRY_TYPE): String {
      return type.value
    }
  }
}
