/*
 * Holds no state of its own; FAQActivity binds it as vm.
 */
package com.tormevel.best.ringtones2017.ui.faq

import com.tormevel.best.ringtones2017.common.base.BaseViewModel

class FAQViewModel : BaseViewModel<Any>()
