/*
 * Load outcome codes: DONE is 1 and FAIL is 0; getValue returns the code.
 */
package com.tp.tracking.event

enum class LoadConfigType(val value :Int) {
    DONE(1), FAIL(0);


    companion object{
        fun getValue(status:LoadConfigType):Int{
            return status.value
        }
    }

}
