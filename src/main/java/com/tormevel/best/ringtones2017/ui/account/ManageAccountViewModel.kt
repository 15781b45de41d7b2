/*
 * Empty view model that fills the required BaseViewModel type parameter.
 */
package com.tormevel.best.ringtones2017.ui.account

import com.tormevel.best.ringtones2017.common.base.BaseViewModel

class ManageAccountViewModel  : BaseViewModel<Any>(){

}
