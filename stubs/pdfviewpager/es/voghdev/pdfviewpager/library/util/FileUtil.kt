// Stand-in for the pdfviewpager library (see remote/DownloadFile.kt): file names of downloaded documents.
package es.voghdev.pdfviewpager.library.util

object FileUtil {
    /** The last path segment of the URL, e.g. "terms.pdf" for ".../docs/terms.pdf". */
    @JvmStatic
    fun extractFileNameFromURL(url: String?): String = url.orEmpty().substringAfterLast('/')
}
