/*
 * An empty view model that exists only so the policy fragment has a BaseViewModel type to bind.
 */
package com.tormevel.best.ringtones2017.ui.policy

import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import javax.inject.Inject

class PolicyViewModel @Inject constructor() : com.tormevel.best.ringtones2017.common.base.BaseViewModel<Any>() {
}
