/*
 * Warms the repository's ringtone lists and loads the "more apps" list into AppSession. run calls
 * the repository getters and ignores their results. It then starts getMoreAppUseCase with a
 * callback and returns Success without waiting for that callback.
 */
package app.homepage

import app.core.AppSession
import app.usecase.AppError
import app.usecase.GetMoreAppUseCase
import app.usecase.Result
import app.usecase2.UseCase
import app.util.TaggedLogger
import repository.RingtoneRepository2

class PreLoadDataUseCase(
    private val ringtoneRepository: RingtoneRepository2,
    private val getMoreAppUseCase: GetMoreAppUseCase
) : UseCase<UseCase.Empty, UseCase.Empty>() {
    override suspend fun run(params: Empty): app.usecase.Result<AppError, Empty> {
        ringtoneRepository.getTopRingtones()
        ringtoneRepository.getRecentRingtones()
        ringtoneRepository.getNewRingtones()
        ringtoneRepository.getNewRingtones()

        loadMoreApps()
        return Result.Success(Empty())
    }

    private fun loadMoreApps() {
        // On failure the callback only logs. An empty list leaves AppSession.appList unchanged,
        // and a non-empty list replaces it.
        getMoreAppUseCase(Empty()) {
            it.fold(
                {
                    TaggedLogger.logDebug("getMoreApp", "Failed to get More App")
                },
                { appList ->
                    if (appList.isNotEmpty()) {
                        TaggedLogger.logDebug("getMoreApp", appList.toString())
                        AppSession.getInstance().appList = appList
                        // publish only the first matching app
                        for (app in appList) {
                            // The match is a substring test on the app URL; if no app matches,
                            // appLive receives no new value.
                            if (app.url.contains("wallpaper.parallax.pro")) {
                                AppSession.getInstance().appLive.postValue(app)
                                break
                            }
                        }
                    }
                }
            )
        }
    }
}
