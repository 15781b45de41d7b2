/*
 * Supplies a new InitConfigUseCase and builds an HTTP user-agent string from the package name.
 */
package com.tormevel.best.ringtones2017.di.module

import android.content.Context
import app.homepage.InitConfigUseCase

class UserAgentModule {
    fun provideDataHelper(): InitConfigUseCase {
        return InitConfigUseCase()
    }

    fun getUserAgent(context: Context): String{
        val packageName = context.packageName
        // For example, "com.a.b" gives "TPcom/3.0 com_a_b " followed by the system agent, or the
        // text "null" if that property is unset.
        val agent: String = "TPcom/3.0 " + packageName.replace(".", "_") + " " + System.getProperty("http.agent")
        return agent

    }
}
