/*
 * Maps download records to DownloadState values, either one by id or as a full list.
 */
package app.ads2

import w4.d_2
import w4.h_2

/**
 * Extension functions to make downloads easier to use.
 */
fun d_2.toDownloadList(): List<DownloadState> {
    val downloads = mutableListOf<DownloadState>()
    // Reading starts at the current position, so a caller that has already moved past rows gets
    // only the rest.
    while (moveToNext()) {
        val download = F().mapTo2DownloadState()
        downloads.add(download)
    }
    return downloads
}

fun h_2.getDownload(id: String): DownloadState? =
    f().h(id)
        ?.mapTo2DownloadState()

fun h_2.getDownloads(): List<DownloadState> =
    f().e().use { it.toDownloadList() }
