/*
 * A custom LinearLayout that shows the auction list under a toolbar, inflated from the layout
 * named by ENTRY. inject has to run before render: it obtains the presenter from the injector
 * using this view and its hosting fragment, then hands the list view to the renderable for setup.
 * Each render pushes the state's auctions into the renderable and re-renders the list with a click
 * handler that maps a row position back to an auction code for the presenter.
 */
package com.talronor.clm.mobile.auction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal class AuctionListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), AuctionContract.AuctionsListView {

    companion object {
        /**
         * The navigator uses this point to know which layout builds the screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_auction_list)
    }

    private val dateFormatter : ClmDateFormatter = injector(context).instance()
    /**
     * Resolved once with the context as argument, so the setup in inject and the data in render
     * act on the same renderable.
     */
    protected val auctionsRenderable: AuctionsRenderable= injector(context).with(context).instance()

    override fun init() {
        super.init()
        this.findViewById<CLMToolbar>(R.id.toolbar)
            .setTitle(resources.getString(R.string.labels_cma_auction_title))
    }

    private fun initAuctionsList(){
        findViewById<CLMListView>(R.id.auctionList).let{
            auctionsRenderable.initializeListView(it)
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is created for this view and its hosting fragment
        presenter = injector(context).with { Pair<AuctionContract.AuctionsListView, Fragment>(this, fragment) }
            .instance()
        initAuctionsList()
    }

    override fun render(state: AuctionContract.AuctionsListViewState) {
        auctionsRenderable.setData(AuctionContract.AuctionRenderableData(state.auctions))
        // The wrapper captures this state, so a click indexes the auctions from the most recent
        // render, with the row position used directly as the list index.
        findViewById<CLMListView>(R.id.auctionList).render(object : RenderableWrapper(auctionsRenderable){
            override fun onItemClick(item: View, position: Int) {
                presenter.goToAuctionDetails(state.auctions[position].code)
            }
        })
    }

    /**
     * Reading this before inject assigns it throws an UninitializedPropertyAccessException.
     */
    override lateinit var presenter: AuctionContract.AuctionsListPresenter
}
