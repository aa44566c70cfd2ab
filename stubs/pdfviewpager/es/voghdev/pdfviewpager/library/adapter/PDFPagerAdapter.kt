// Stand-in for the pdfviewpager library (see RemotePDFViewPager.kt): one page of the downloaded PDF per
// pager page, drawn by Android's PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

/**
 * Renders each page of the named cache file onto white in its own ImageView; if PdfRenderer can't
 * open the file, no pages show.
 */
class PDFPagerAdapter(private val context: Context, fileName: String) : PagerAdapter() {

    private val renderer: PdfRenderer? = try {
        PdfRenderer(ParcelFileDescriptor.open(File(context.cacheDir, fileName), ParcelFileDescriptor.MODE_READ_ONLY))
    } catch (e: Exception) {
        null
    }

    override fun getCount(): Int = renderer?.pageCount ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        renderer?.openPage(position)?.use { page ->
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            image.setImageBitmap(bitmap)
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun close() {
        renderer?.close()
    }
}
