/*
 * Custom layout that acts as the card-scanner view. It fetches its presenter from the injector,
 * sets up the toolbar, and sends taps on the add-manually button to the presenter. It also exposes
 * the camera view so a detector can start the camera on it. inject must assign the lateinit
 * presenter before the add-manually button is tapped, or the click handler throws. render makes no
 * change for any state.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.otaliastudios.cameraview.CameraView

class OmvCardScannerScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    OmvWalletContract.OmvCardScannerView {
    override lateinit var presenter: OmvWalletContract.OmvCardScannerPresenter

    companion object{
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_card_scanner_omv)
    }

    override fun inject(fragment: BaseFragment) {
        super<OmvWalletContract.OmvCardScannerView>.inject(fragment)
        // The pair of this view and the fragment is the argument to the injector's factory, so the
        // presenter it returns is built for both.
        presenter = injector(context).with<Pair<OmvWalletContract.OmvCardScannerView, Fragment>>(this to fragment).instance()
    }

    override fun init() {
        super<OmvWalletContract.OmvCardScannerView>.init()
        findViewById<CLMToolbar>(R.id.screen_card_scanner_toolbar).setTitle(resources.getString(R.string.labels_media_scanCard_title), TextView.BufferType.NORMAL)
        findViewById<CLMToolbar>(R.id.screen_card_scanner_toolbar).setState(ToolbarContract.State.BACK)
        // The handler looks up presenter only when tapped, so inject only has to run before the
        // first tap, not before init.
        findViewById<CLMButton>(R.id.add_manually).setOnClickListener {
            presenter.onAddCardClicked()
        }
    }

    override fun getCameraViewFromView(): CameraView {
        // The !! makes a layout without a cameraView id fail here with a NullPointerException.
        return findViewById<CameraView>(R.id.cameraView)!!
    }

    override fun render(state: OmvWalletContract.OmvCardScannerViewState) {

    }

    override fun openScanner(detector: OmvCardDetector){
        // The camera view is made visible before setupCamera runs, so the detector works on a view
        // that is already shown.
        findViewById<CameraView>(R.id.cameraView)!!.visibility = VISIBLE
        detector.setupCamera()
    }

}
