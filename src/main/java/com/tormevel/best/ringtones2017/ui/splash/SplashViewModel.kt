/*
 * Starts the splash screen's background loading on IO coroutines. Collections and origin storage
 * load in two separate coroutines, and the home page loads in a scope that outlives the view
 * model. Configuration loads in a chain: the init use case runs first, its callback sets the
 * Remote Config fetch interval, and only then is remote config loaded and the caller's callback
 * invoked.
 */
package com.tormevel.best.ringtones2017.ui.splash

import androidx.lifecycle.viewModelScope
import app.homepage.FetchOriginStorageUseCase
import app.homepage.InitConfigUseCase
import app.homepage.LoadHomePageUseCase
import app.homepage.LoadRemoteConfigUseCase
import app.prefs.AppPreferencesHelper
import app.usecase.FetchCollectionsUseCase
import app.usecase2.UseCase
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SplashViewModel(
    private var initPrivateKeyUseCase: InitConfigUseCase,
    private val loadRemoteConfigUseCase: LoadRemoteConfigUseCase,
    private val getCollectionsUseCase: FetchCollectionsUseCase,
    private val fetchOriginStorageUseCase: FetchOriginStorageUseCase,
    private val loadHomePageUseCase: LoadHomePageUseCase
) : BaseViewModel<Any>() {

    fun loadBeforeSomeApi() {
        // The two launches are independent, so neither waits for the other and their order is not
        // fixed.
        viewModelScope.launch(Dispatchers.IO) {
            getCollectionsUseCase.invoke(
                FetchCollectionsUseCase.Params(
                    AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()
                )
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            fetchOriginStorageUseCase.invoke(UseCase.NoParams())
        }
    }


    fun loadHomePageOnline() {
        // Not tied to the view model scope, so loading continues after the splash screen is gone
        MainScope().launch(Dispatchers.IO) {
            // Each call creates a new MainScope, so repeated calls start separate loads.
            loadHomePageUseCase.invoke(UseCase.NoParams())
        }
    }

    fun loadInitRemoteData(onLoadConfigDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            initPrivateKeyUseCase.invoke(InitConfigUseCase.Params(null)) {
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build()
                // The returned Task is not awaited, so the load below starts without waiting for
                // these settings to apply.
                FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
                loadRemoteConfigUseCase.invoke(LoadRemoteConfigUseCase.Params(isModeLoadFromFBRemote = false)) {
                    onLoadConfigDone.invoke()
                    TaggedLogger.instance.logDebug("LoadRemoteConfigUseCase", "loadRemoteConfig DONE")
                }
            }
        }
    }

}
