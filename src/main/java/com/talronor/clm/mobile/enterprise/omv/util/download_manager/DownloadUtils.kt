/*
 * Queues an authenticated file download with Android's system DownloadManager, saving it in the
 * public Downloads folder under the given name and returning the id the system assigns to the
 * queued request.
 */
package com.talronor.clm.mobile.enterprise.omv.util.download_manager

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object DownloadUtils {
    const val DEFAULT_FILENAME = "receipt"
    const val DEFAULT_EXTENSION = ".pdf"
    const val DEFAULT_TITLE = "Download"
    const val DEFAULT_DESCRIPTION = ""

    fun downloadResource(
        context: Context,
        uri: String,
        token: String,
        language: String = "nl",
        fileName: String = DEFAULT_FILENAME,
        fileExtension: String = DEFAULT_EXTENSION,
        title: String = DEFAULT_TITLE,
        description: String = DEFAULT_DESCRIPTION,
    ): Long {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // With the defaults this is "receipt.pdf".
        val fullFileName = "$fileName$fileExtension"

        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()

        // The token goes unchanged into the Authorization header. A blank description is not set
        // at all.
        val request = DownloadManager.Request(Uri.parse(uri))
            .addRequestHeader("Authorization", token)
            .addRequestHeader("Accept-Language", language)
            .setTitle(title)
            .also { if (description.isNotBlank()) it.setDescription(description) }
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fullFileName)

        // enqueue returns at once; progress and completion appear in the system notification, and
        // the returned id can be used to query or remove the download.
        return manager.enqueue(request)
    }
}
