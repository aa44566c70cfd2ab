/*
 * Renders the receipt list screen as a LinearLayout. The hosting fragment calls inject, which
 * obtains the presenter and wires the add, filter and search buttons. It must run before render or
 * any item click, because both use the lateinit presenter. init sets up the row layout and
 * dividers for the list. render shows the active filter count and binds each receipt's date and
 * status into its row, and item clicks pass the receipt id to the presenter.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.R
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptStatus
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.screen_receipt_list.view.*

class ReceiptListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OcrContract.ReceiptListView, MediaController.CropperListener, Architecture.CLMCallback {
    // Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: OcrContract.ReceiptListPresenter
    var receiptImageUri: Uri? = null
    // Resolved from the injector when the view is constructed, like mediaPresenter below.
    protected val dateFormatter: ClmDateFormatter = injector(context).instance()

    companion object {
        // Navigation entry point tied to the screen_receipt_list layout.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_receipt_list)
    }

    override fun onError(errorMessage: String) {
    }

    override fun onUri(uri: Uri) {
    }

    private var mediaPresenter: MediaContract.MediaPresenter = injector(context).instance()

    override fun render(state: OcrContract.ReceiptViewState) {
        state.apply {
            // The badge shows only for a positive count: 2 shows "2", while 0 sets GONE so the
            // badge takes no space.
            if (activeFilter > 0) {
                receiptFilterSearchView.filterAmount.visibility = View.VISIBLE
                receiptFilterSearchView.filterAmount.text = activeFilter.toString()
            } else {
                receiptFilterSearchView.filterAmount.visibility = View.GONE
            }
            // A null list leaves whatever the list last rendered in place.
            receiptsList?.let { receipts ->
                this@ReceiptListScreen.receiptsList.render(object : Architecture.CLMListView.Renderable {
                    // The size is fixed when this render runs. Later states produce a new
                    // Renderable.
                    override val size: Int = receipts.size
                    override fun bindView(view: View, position: Int) {
                        val date = view.findViewById<CLMLabel>(R.id.receiptDate)
                        val status = view.findViewById<CLMLabel>(R.id.receiptStatus)
                        // Each bind looks up the labels inside the row view for that position and
                        // formats the creation date with the injected formatter.
                        date.text = dateFormatter.formatDateTime(receipts[position].creationDate)
                        // The raw status is mapped through ReceiptStatus.lookup, which supplies
                        // both the label style and its text.
                        ReceiptStatus.lookup(receipts[position].status).let {
                            status.setStyle(it.getLabelStyle())
                            status?.text = it.getString(context)
                        }
                    }

                    override fun onItemClick(item: View, position: Int) {
                        ClmLogger.log("receipt list screen  clicked")
                        // Only the receipt's id is passed on, and the presenter turns it into the
                        // details route.
                        presenter.onReceiptClicked(receipts[position].id)
                    }
                })
            }
        }
    }


    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with a pair of this view and the fragment as its argument, so
        // it gets both.
        presenter = injector(context).with(Pair<OcrContract.ReceiptListView, Fragment>(this@ReceiptListScreen, fragment)).instance()
        addReceiptButton.setOnClickListener {
            // Starts choosing or taking a photo with a rectangular crop, using this screen as the
            // cropper listener.
            mediaPresenter.chooseOrTakePhoto(this, CropImageView.CropShape.RECTANGLE)

        }
        receiptFilterSearchView.filter.setOnClickListener {
            presenter.onFilterClicked()
        }
        // The search button is made visible here before its click listener is attached.
        receiptFilterSearchView.searchButton.visibility = View.VISIBLE
        receiptFilterSearchView.searchButton.setOnClickListener {
            presenter.onSearchClicked()
        }
    }

    override fun init() {
        super.init()
        with(receiptsList) {
            // The row layout must contain the receiptDate and receiptStatus views that bindView
            // looks up.
            setLayout(R.layout.receipt_list_item)
            addItemDecorator(DividerItemDecoration(this@ReceiptListScreen.context, DividerItemDecoration.VERTICAL))
        }

    }


}
