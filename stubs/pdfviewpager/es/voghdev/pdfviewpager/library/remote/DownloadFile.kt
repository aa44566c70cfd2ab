// Stand-in for the pdfviewpager library (es.voghdev.pdfviewpager, JCenter only, not served): how a download
// reports its progress and result.
package es.voghdev.pdfviewpager.library.remote

interface DownloadFile {
    interface Listener {
        fun onSuccess(url: String?, path: String?)
        fun onFailure(e: Exception?)
        fun onProgressUpdate(progress: Int, total: Int)
    }
}
