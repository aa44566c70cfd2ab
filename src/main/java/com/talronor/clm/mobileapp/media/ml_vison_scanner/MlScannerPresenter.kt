/*
 * Gives the media contract a way to start a barcode scan by passing the listener straight to
 * MlScannerController. Creating the presenter registers that controller with the shared callbacks
 * handler, so activity and permission results reach it.
 */
package com.talronor.clm.mobileapp.media.ml_vison_scanner

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

open class MlScannerPresenter(private val injector: Kodein) : MediaContract.MlScannerPresenter {
    var scannerController: MlScannerController = injector.instance()

    /**
     * Runs once for each presenter instance, so creating several presenters registers the
     * controller several times.
     */
    init {
        injector.instance<Architecture.CLMCallbacksHandler>().addCallback(scannerController)
    }

    override fun startScannerActivity(listener: MlScannerController.MlScannerListener) {
        scannerController.initiateScan(listener)
    }
}
