/*
 * An empty view model, bound to the exit dialog's layout as vm.
 */
package com.tormevel.best.ringtones2017.ui.dialog.exit

import com.tormevel.best.ringtones2017.common.base.BaseViewModel

class DialogExitAppViewModel : BaseViewModel<Any>()
