package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.FragmentManager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.media.presentation.ScannerResultDialog
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import java.util.ArrayList

/**
 * Shows what the scanner read, or its error, in the scanner result dialog over the current screen.
 * The router and the scanner controller are kept for the scan's lifetime.
 */
class EnterpriseRouterScannerListener(
    private val fragmentManager: FragmentManager,
    private val router: Architecture.Router,
    private val scannerController: ScannerController
) : ScannerController.ScannerListener {

    override fun onScan(result: ArrayList<ScanResult>) {
        ScannerResultDialog.getInstance(result = result).show(fragmentManager, ScannerResultDialog.RESULT)
    }

    override fun onError(errorMessage: String) {
        ScannerResultDialog.getInstance(errorMessage = errorMessage).show(fragmentManager, ScannerResultDialog.ERROR)
    }
}
