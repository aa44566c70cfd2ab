/*
 * Implements the scanner presenter by passing scan requests to a ScannerController obtained from
 * the Kodein injector.
 */
package com.talronor.clm.mobileapp.media.scanner.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

class ScannerPresenter constructor(private val injector: Kodein) : MediaContract.ScannerPresenter {

    var scannerController: ScannerController

    init {
        // The controller is added to the callbacks handler once, at construction, so it is
        // registered before any startScannerActivity call can reach initiateScan.
        scannerController = injector.instance<ScannerController>().also {
            injector.instance<Architecture.CLMCallbacksHandler>().addCallback(it)
        }
    }

    override fun startScannerActivity(listener: ScannerController.ScannerListener?) {
        scannerController.initiateScan(listener)
    }
}
