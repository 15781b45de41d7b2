package app.common.base

import android.app.Application

/**
 * The Application the app's MainApplication extends.
 */
open class BaseIntegrationApplication : Application()
