/*
 * Android layout that acts as the partner list view. inject pulls the presenter and image renderer
 * from the injector, init sets the toolbar title and the row layout, and render binds each
 * partner's image and offer counter into list rows. inject must run before render or a click,
 * since both lateinit fields are read there.
 */
package com.talronor.clm.mobileapp.partner.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.partner.PartnerContract
import com.talronor.clm.mobileapp.partner.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class PartnerScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PartnerContract.View {

    companion object {
        /**
         * Navigation point that inflates screen_partner, the layout holding the toolbar and
         * partners list looked up below.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_partner)
    }

    lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: PartnerContract.PartnerPresenter

    override fun render(state: PartnerContract.PartnerViewState) {
        // A new Renderable is built on every render call, so the list always reads from the latest
        // state passed in.
        findViewById<CLMListView>(R.id.partners).render(object : Architecture.CLMListView.Renderable {
            // The size is fixed from the state at creation, which keeps it in step with the list
            // that bindView indexes.
            override var size: Int = state.partners.size

            override fun bindView(view: android.view.View, position: Int) {
                // Reading imageRenderer before inject throws UninitializedPropertyAccessException.
                imageRenderer.render(view.findViewById<ImageView>(R.id.partner_offer_item_image), state.partners[position].imageCode())
                // The counter is shown as plain text. A counter of 3 shows "3".
                view.findViewById<TextView>(R.id.partner_offer_item_num_offers).text = state.partners[position].counter().toString()
            }

            override fun onItemClick(item: android.view.View, position: Int) {
                // The position is ignored, and the presenter decides navigation without knowing
                // which partner was clicked.
                presenter.onPartnerClicked()
            }

        })
    }

    override fun inject(fragment: BaseFragment) {
        super<PartnerContract.View>.inject(fragment)
        // The presenter is bound to the (view, fragment) pair, the image renderer to the fragment alone
        presenter = injector(context).with(Pair<PartnerContract.View, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    override fun init() {
        super<PartnerContract.View>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_cma_partner_title)
        findViewById<CLMListView>(R.id.partners).toggleListMode()
        with(findViewById<CLMListView>(R.id.partners)) {
            // item_partner must contain partner_offer_item_image and
            // partner_offer_item_num_offers, because bindView looks up those ids in each row.
            setLayout(layoutId = R.layout.item_partner)
        }
    }
}
