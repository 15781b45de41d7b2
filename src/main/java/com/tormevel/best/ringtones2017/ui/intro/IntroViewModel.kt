/*
 * Adds nothing to BaseViewModel; IntroFragment uses it only as its type.
 */
package com.tormevel.best.ringtones2017.ui.intro

import com.tormevel.best.ringtones2017.common.base.BaseViewModel

class IntroViewModel : BaseViewModel<Any>()
