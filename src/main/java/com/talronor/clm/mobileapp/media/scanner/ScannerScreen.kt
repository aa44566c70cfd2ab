/*
 * Scanner screen view that, as soon as it is constructed, fetches its ScannerPresenter from the
 * Kodein injector and asks it to start the scanner activity.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.R
import com.github.salomonbrys.kodein.instance

open class ScannerScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), MediaContract.ScannerView {
    companion object{
        /**
         * Navigation point tied to the screen_scanner layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_scanner)
    }

    override lateinit var presenter: MediaContract.ScannerPresenter

    init {
        presenter = context.injector().instance<MediaContract.ScannerPresenter>()
        // Runs during construction, so every creation of this view, inflation included, starts the
        // activity.
        presenter.startScannerActivity(null)
    }
}
