/*
 * Creates a ScannerPresenter that receives the binding context itself as its Kodein.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.media.scanner.presentation.ScannerPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ScannerPresenterFactory: Function1<NoArgBindingKodein, ScannerPresenter> {
    override fun invoke(factory: NoArgBindingKodein): ScannerPresenter {
        // If the runtime context is not a Kodein instance, this cast throws ClassCastException.
        return ScannerPresenter(factory as Kodein)
    }
}
