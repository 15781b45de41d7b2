/*
 * Builds each download object on first request and then returns that same instance for the life of
 * the factory. Asking for the repository also creates the download manager and the notifier,
 * because it is built from both getters.
 */
package app.ads2

internal class ComponentFactory(androidComponent: AndroidComponent, applicationComponent: ApplicationComponent) : DownloadComponent {
    /**
     * Kotlin's lazy is synchronized by default, so threads that ask at the same time still share
     * one manager.
     */
    private val downloadManager = lazy {
        MediaDownloadManager(
            context = androidComponent.getContext(),
            pendingFileServer = androidComponent.getPendingFileServer(),
            dns = androidComponent.getDns(),
            authHeaders = applicationComponent.getAuthHeaders()
        )
    }
    private val notifier = lazy { DownloadNotifier() }
    private val repository = lazy { DownloadRepository(getDownloadManager(), getNotifier()) }
    override fun getDownloadManager(): MediaDownloadManager = downloadManager.value
    fun getNotifier(): DownloadNotifier = notifier.value
    override fun getRepository(): DownloadRepository = repository.value
}
