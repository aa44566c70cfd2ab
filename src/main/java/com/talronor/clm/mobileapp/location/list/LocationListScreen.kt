/*
 * Android list view for locations: it builds a renderable from each state, binds name, address,
 * distance, partner logo and type icons into recycled rows, and sends row taps to the presenter.
 * The presenter comes from the injector in inject, and building it subscribes to this view's
 * search and filter clicks, so the filter/search component must be inflated by then. init sets the
 * row layout, a vertical divider and the component background. render then feeds the list and the
 * active filter amount.
 */
package com.talronor.clm.mobileapp.location.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class LocationListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), LocationContract.LocationListScreen {
    override lateinit var presenter: LocationContract.LocationListPresenter

    private val imageRenderer: ImageRenderer = context.injector().with { context }.instance()

    /**
     * Each call looks the button up again and builds a new clicks observable. The presenter calls
     * these once, in its init.
     */
    override fun searchPressed(): Observable<Any> = RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).searchButton)
    override fun filterPressed(): Observable<Any> = RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).filter)

    override fun render(state: LocationContract.LocationState) {
        // The sorted copy is assigned back onto the state, so the state passed in is changed and
        // later reads see distance order. For example, distances 5, 1, 3 become 1, 3, 5.
        if (state.isSortDistance) {
            state.locations = state.locations.sortedBy { it.distance }
        }

        // The renderable captures this state, and size is fixed when it is built. bindView and
        // onItemClick index the same list, so positions follow the sorted order.
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = state.locations.size

            override fun bindView(view: View, position: Int) {
                val location = state.locations[position]
                with(view) {
                    findViewById<CLMLabel>(R.id.name).text = location.name
                    // The label is written when any of the three parts is neither null nor empty,
                    // and cleared otherwise. The format is "city, street postAddress", e.g. "A, B 1".
                    if (!location.address?.city.isNullOrEmpty() || !location.address?.street.isNullOrEmpty() || !location.address?.postAddress.isNullOrEmpty())
                        findViewById<CLMLabel>(R.id.address).text = "${location.address?.city ?: ""}, ${location.address?.street ?: ""} ${location.address?.postAddress ?: ""}"
                    else
                        findViewById<CLMLabel>(R.id.address).text = ""
                    // The suffix is a space plus the localized distance unit, appended to the
                    // formatted number.
                    findViewById<CLMLabel>(R.id.distance).text = ClmTextUtils.getNumberFormattedString(location.distance, suffix = " " + this@LocationListScreen.resources.getString(R.string.labels_cma_core_common_unit_distance))

                    (findViewById<CLMTintableImageView>(R.id.partnerLogo) as ImageView).setImageDrawable(null)
                    // Renders the logo of the first partner whose code equals the location's. With
                    // no match nothing is rendered and the image stays empty.
                    state.partnerLocations.takeIf { it.any { it.partnerCode == location.partnerCode } }?.let {
                        imageRenderer.render(findViewById<CLMTintableImageView>(R.id.partnerLogo) as ImageView, it.first { it.partnerCode == location.partnerCode }.imageCode.toString(), com.talronor.clm.mobileapp.core.R.drawable.placeholder)
                    }

                    // Reset for the same recycling reason. It is filled below only when there are
                    // more than two type images.
                    findViewById<CLMLabel>(R.id.locationAttributeLabel).text = ""
                    // INVISIBLE rather than GONE keeps the icon's space in the row. Both icons
                    // also need a non-empty attribute list, even when type images exist.
                    findViewById<CLMTintableImageView>(R.id.locationAttribute1).visibility =
                        if (location.attributes.isNotEmpty() && location.typeImageId.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    findViewById<CLMTintableImageView>(R.id.locationAttribute2).visibility =
                        if (location.attributes.isNotEmpty() && location.typeImageId.size > 1) View.VISIBLE else View.INVISIBLE
                    if (location.attributes.isNotEmpty() && location.typeImageId.isNotEmpty()) {
                        imageRenderer.render(findViewById<CLMTintableImageView>(R.id.locationAttribute1) as ImageView, location.typeImageId.firstOrNull().toString(), com.talronor.clm.mobileapp.core.R.drawable.placeholder)

                        if (location.typeImageId.size > 1) {
                            imageRenderer.render(findViewById<CLMTintableImageView>(R.id.locationAttribute2) as ImageView, location.typeImageId[1], com.talronor.clm.mobileapp.core.R.drawable.placeholder)
                        }

                        if (location.typeImageId.size > 2) {
                            // The label counts the type images beyond the two shown; for example,
                            // five images give 3.
                            findViewById<CLMLabel>(R.id.locationAttributeLabel).text = this@LocationListScreen.context.getString(R.string.labels_cma_location_list_more, location.typeImageId.size - 2)
                        }
                    }
                }
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.locationClicked(state.locations[position])
            }
        })

        findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).setAmount(state.activeFilter)
    }

    override fun inject(fragment: BaseFragment) {
        // Builds the presenter from the injector, with this view and the hosting fragment as
        // arguments. The presenter's init then subscribes to this view's click observables.
        presenter = context.injector().with(Pair<LocationContract.LocationListScreen, androidx.fragment.app.Fragment>(this, fragment)).instance()
        ViewCompat.setElevation(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent), 4f)
    }

    override fun init() {
        super.init()

        findViewById<CLMListView>(R.id.list).apply {
            // Every row is inflated from this layout, whose ids bindView looks up.
            setLayout(R.layout.item_location)
        }
        findViewById<CLMListView>(R.id.list).addItemDecorator(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        val resolver = context.injector().instance<CLMResourcesResolver>()
        findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).setBackgroundColor(resolver.resolveColor(R.string.styles_color_surface))
    }
}
