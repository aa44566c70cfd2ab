// Stand-in for the pdfviewpager library (es.voghdev.pdfviewpager, JCenter only, not served): a ViewPager that
// downloads its PDF into the app's cache folder, under the URL's file name, and reports to its listener on the
// main thread.
package es.voghdev.pdfviewpager.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil
import java.io.File
import java.net.URL

open class RemotePDFViewPager(context: Context, pdfUrl: String, listener: DownloadFile.Listener) : ViewPager(context) {

    init {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = File(context.cacheDir, FileUtil.extractFileNameFromURL(pdfUrl))
                val connection = URL(pdfUrl).openConnection()
                val total = connection.contentLength
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            main.post { listener.onProgressUpdate(done, total) }
                        }
                    }
                }
                main.post { listener.onSuccess(pdfUrl, file.absolutePath) }
            } catch (e: Exception) {
                main.post { listener.onFailure(e) }
            }
        }.start()
    }
}
