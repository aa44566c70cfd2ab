/*
 * Shows the details of one marketing offer and passes user actions to a presenter. The host
 * fragment calls inject, which sets up the presenter, image renderer and build flavor and hides
 * the menu view. render reads flavor and imageRenderer, so calling it before inject fails on an
 * uninitialized lateinit property. Each render redraws from the given state: first the progress
 * indicator, then either the offer content or the no-data view. The offer content covers the
 * image, category, title, end date, description, activation status and linked products. Clicks on
 * the activate button reach the presenter as an Observable from onActivatePressed.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.item_offer_product_omv.view.*
import kotlinx.android.synthetic.main.screen_marketing_offer_details_omv.view.*

class OmvMarketingOfferDetailsScreen: ConstraintLayout, OmvOfferContract.OmvMarketingOfferDetailsView {
    override lateinit var presenter: OmvOfferContract.OmvMarketingOfferDetailsPresenter
    internal lateinit var imageRenderer: ImageRenderer

    // Resolved in the constructor rather than in inject, and read by render so the activate view
    // can only appear for logged-in users.
    private val userUseCase: UserContract.UserUseCase

    // Set in inject from OmvBuildConfig; comparing it with "omvAt" decides both the activate
    // view's visibility and how the offer image is loaded.
    private lateinit var flavor: String

    companion object {
        val ENTRY =
            Architecture.Navigator.NavigationPoint(R.layout.screen_marketing_offer_details_omv)
    }

    // JvmOverloads generates the one-, two- and three-argument Java constructors, so the view can
    // be inflated from an XML layout.
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)
    {
        userUseCase = context.injector().instance()
    }

    override fun init() {
        super<OmvOfferContract.OmvMarketingOfferDetailsView>.init()
        // Products use their own item layout in a two-column grid.
        productsList.setLayout(layoutId = R.layout.item_offer_product_omv)
        productsList.setGridColumns(2)
        productsList.toggleListMode()

    }

    override fun inject(fragment: BaseFragment) {
        // The view and the fragment are passed together as a Pair, so the presenter binding gets
        // both this screen and its host fragment.
        presenter = context.injector()
            .with(Pair<OmvOfferContract.OmvMarketingOfferDetailsView, Fragment>(this, fragment))
            .instance()
        // The image renderer is resolved with the fragment as its argument.
        imageRenderer = context.injector().with(fragment as Fragment).instance()
        flavor = context.injector().instance<OmvBuildConfig>().flavor

        context.injector().instance<MenuContract.View>().hide()

        // Closing goes back through the presenter instead of finishing anything locally; render
        // attaches this same listener again on every call.
        close.setOnClickListener {
            presenter.previousScreen()
        }

    }

    override fun onActivatePressed(): Observable<Any> =
        RxView.clicks(activate_offer_button)

    override fun render(state: OmvOfferContract.OmvMarketingOfferDetailsViewState) {
        close.setOnClickListener {
            presenter.previousScreen()
        }

        renderProgress(state)
        // A null offer leads only to the no-data view, and the content views keep whatever state
        // they already had.
        if (state.offer != null) {
            offer_no_data_view.visibility = View.GONE
            // The activate view needs all three conditions: interactive, not yet accepted, and a
            // logged-in user. For example, with true/false/true it shows under any flavor except
            // "omvAt", where it stays hidden in every case.
            if (state.offer.interactive
                && !state.offer.acceptedByUser
                && userUseCase.isLoggedIn()
            ) {
                if (flavor == "omvAt") {
                    activate_offer_view.visibility = View.GONE
                } else {
                    activate_offer_view.visibility = View.VISIBLE
                }
            } else {
                activate_offer_view.visibility = View.GONE
            }

            // For "omvAt" a non-null largeImageUrl takes priority, and renderImagesForAT with the
            // hashed id is used only when it is null. Other flavors always render from
            // hashedLargeImageId.
            if (flavor == "omvAt") {
                if (state.offer!!.largeImageUrl != null){
                    imageRenderer.render(offerImage, state.offer!!.largeImageUrl, R.drawable.ic_marketing_offer_details_placeholder)
                } else {
                    imageRenderer.renderImagesForAT(offerImage, state.offer!!.hashedLargeImageId, R.drawable.ic_marketing_offer_details_placeholder)
                }
            } else {
                imageRenderer.render(offerImage, state.offer!!.hashedLargeImageId, R.drawable.ic_marketing_offer_details_placeholder)
            }

            // An empty categoryName sets no visibility, so the card keeps the visibility it
            // already had.
            if (state.offer!!.categoryName.isNotEmpty()) {
                category_card.visibility = View.VISIBLE
                category_text.text = state.offer!!.categoryName
            }
            offerTitle.text = state.offer!!.name
            // A null or empty endDate hides the date. Otherwise the date is formatted by
            // OmvDateUtils and put into the offer_date_prefix string.
            if (state.offer!!.endDate.isNullOrEmpty()) {
                offerDate.visibility = View.GONE
            } else {
                offerDate.text =
                    createDateText(
                        state.offer!!.endDate!!
                    )
                offerDate.visibility = View.VISIBLE
            }

             // The description source depends on the language setting. With the local language set
             // and a non-empty htmlDescription, that text is used. With it unset and a non-empty
             // htmlDescriptionEn, the English text is used. Every other case falls back to
             // description. For example, local language set but htmlDescription empty uses
             // description, not htmlDescriptionEn.
             if (SystemUtils.isLocalLanguageSet() && state.offer!!.htmlDescription.isNotEmpty()) {
                offerDescription.visibility = View.VISIBLE
                offerDescription.settings.javaScriptEnabled = true
                offerDescription.loadDataWithBaseURL(
                    null,
                    state.offer!!.htmlDescription,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else if (!SystemUtils.isLocalLanguageSet() && state.offer!!.htmlDescriptionEn.isNotEmpty()) {
                offerDescription.visibility = View.VISIBLE
                offerDescription.settings.javaScriptEnabled = true
                 offerDescription.loadDataWithBaseURL(
                     null,
                     state.offer!!.htmlDescriptionEn,
                     "text/html",
                     "UTF-8",
                     null
                 )
             }
            else {
                offerDescription.visibility = View.VISIBLE
                // The fallback text is still loaded as text/html, and javaScriptEnabled is left as
                // it was.
                offerDescription.loadDataWithBaseURL(
                    null,
                    state.offer!!.description,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            if (state.offer!!.acceptedByUser) {
                activated_card.visibility = View.VISIBLE
                activated_text.text = resources.getString(R.string.offer_activated_label)
            } else {
                activated_card.visibility = View.GONE
            }

            // The label, divider and list are shown or hidden together, so an empty product list
            // leaves no stray header or divider.
            if (state.offer!!.productsList.isEmpty()) {
                connectedProductsLabel.visibility = View.GONE
                divider2.visibility = View.GONE
                productsList.visibility = View.GONE
            } else {
                connectedProductsLabel.visibility = View.VISIBLE
                divider2.visibility = View.VISIBLE
                productsList.visibility = View.VISIBLE
                productsList.render(object : Architecture.CLMListView.Renderable{
                    // The size is taken once when the Renderable is created, and bindView indexes
                    // the same list by position.
                    override val size: Int = state.offer!!.productsList.size

                    override fun bindView(view: View, position: Int) {
                        val item = state.offer!!.productsList[position]

                        // Items may be null. A null item makes all three fields null and hides all
                        // three views.
                        val imageId = item?.imageId

                        // Visibility is set in both branches, so each bound view depends only on
                        // its own item's data.
                        if (imageId.isNullOrEmpty()) {
                            view.productImage.visibility = View.GONE
                        } else {
                            view.productImage.visibility = View.VISIBLE
                            imageRenderer.render(view.productImage, imageId, R.drawable.img_offers)
                        }

                        val productName = item?.productName

                        if (productName.isNullOrEmpty()) {
                            view.productName.visibility = View.GONE
                        } else {
                            view.productName.visibility = View.VISIBLE
                            view.productName.text = productName
                        }

                        val productDescription = item?.productDisplayDescription

                        if (productDescription.isNullOrEmpty()) {
                            view.productDescription.visibility = View.GONE
                        } else {
                            view.productDescription.visibility = View.VISIBLE
                            view.productDescription.text = productDescription
                        }
                    }

                })
            }
        } else {
            renderNoDataView()
        }
    }
    
    // Formats the offer end date and inserts it into the offer_date_prefix string resource.
    private fun createDateText(date: String): String =
        context.getString(R.string.offer_date_prefix, OmvDateUtils.dateFormatterString(date))

    // Fills the shared empty-view layout with an error illustration and offer-specific strings. It
    // only makes this view visible and does not hide the content views.
    private fun renderNoDataView() {
        offer_no_data_view.visibility = View.VISIBLE
        offer_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
            .setBackgroundResource(R.drawable.il_error_500)
        offer_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
            context.getString(R.string.offer_no_data_title)
        offer_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
            context.getString(R.string.offer_no_data_description)
    }

    // Shows the progress view while state.showProgress is true and hides it otherwise, on every
    // render.
    private fun renderProgress(state: OmvOfferContract.OmvMarketingOfferDetailsViewState) {
        if (state.showProgress) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }
}
