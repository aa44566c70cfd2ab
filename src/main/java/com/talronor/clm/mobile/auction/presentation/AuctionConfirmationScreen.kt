/*
 * Custom layout that shows the bid confirmation summary. inject must run first, resolving the
 * presenter and an image renderer for the hosting fragment. init then binds the confirm and exit
 * buttons to the presenter. render turns each state into highlighted summary text and an image,
 * and shows a snackbar when an error is set.
 */
package com.talronor.clm.mobile.auction.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_auction_confirmation.view.*

class AuctionConfirmationScreen @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AuctionContract.AuctionConfirmationView, BaseView {

    override lateinit var presenter: AuctionContract.AuctionConfirmationPresenter

    // Set only in inject, so render fails if it is called before inject.
    private lateinit var imageRenderer: ImageRenderer

    override fun init() {
        super<BaseView>.init()
        confirm.setOnClickListener { presenter.onConfirmClicked() }
        exit.setOnClickListener { presenter.onExitClicked() }
    }

    override fun render(data: AuctionContract.AuctionConfirmationViewState) {
        // The price is converted to Int before formatting and gets the points sign as a suffix.
        // This lets the same string be searched for inside the description below.
        val price = ClmTextUtils.getNumberFormattedString(data.price.toInt(), suffix = context.getString(R.string.labels_cma_core_common_points_sign))
        val description = context.getString(R.string.labels_cma_auction_summary_description, data.title, price)
        val descriptionBuilder = SpannableStringBuilder(description)
        // Each span covers the first occurrence of its text in the description. With the title
        // "Lamp" found at index 10, the span runs from 10 to 14.
        descriptionBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_color)), description.indexOf(data.title), description.indexOf(data.title) + data.title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        descriptionBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_color)), description.indexOf(price), description.indexOf(price) + price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        summary.text = descriptionBuilder
        imageRenderer.render(image, data.imageId)
        // The presenter also forwards the same error to the view model's error dialog event.
        data.error?.let { showSnackbar(it, this) }
    }

    override fun inject(fragment: BaseFragment) {
        super<AuctionContract.AuctionConfirmationView>.inject(fragment)
        // The view and its fragment are passed together as the argument Kodein uses to build the
        // presenter.
        presenter = context.injector().with(Pair<AuctionContract.AuctionConfirmationView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        imageRenderer = context.injector().with(fragment as Fragment).instance()
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.view_auction_confirmation)
    }
}
