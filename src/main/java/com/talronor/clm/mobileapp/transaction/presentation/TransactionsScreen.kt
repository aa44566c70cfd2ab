package com.talronor.clm.mobileapp.transaction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R as CoreR
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionPresenter
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionRenderableData
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionView
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionViewState
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.screen_transactions.view.*

open class TransactionsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CLMLinearLayout(context, attrs, defStyleAttr), TransactionView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transactions)
    }
    
    override lateinit var presenter: TransactionPresenter
    protected val transactionsRenderable : TransactionsRenderable = injector(context).with(context).instance()
    var itemType: Int? = null
    lateinit var mListener : AppBarLayout.OnOffsetChangedListener



    override fun init() {
        // Runs TransactionView's own default init before the title and toolbar are set up.
        super<TransactionView>.init()
        initScreen()
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is only available from here on. The filter click listener reads it lazily,
        // so it is registered after this assignment.
        presenter = injector(context)
                .with(Pair<TransactionView, androidx.fragment.app.Fragment>(this, fragment))
                .instance()

        // Search is offered through the toolbar icon instead, so the filter view's own search
        // button is hidden.
        transactionFilterSearchView.searchButton.visibility = View.GONE
        transactionFilterSearchView.filter.setOnClickListener { presenter.showDialog() }

        // A missing adapter argument falls back to transaction items. This must be set before
        // initTransactionsList, which hands itemType to the renderable.
        itemType = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int? ?: TransactionContract.ITEM_TYPE_TRANSACTION
        initTransactionsList()

    }

    override fun render(state: TransactionViewState) {
        // A count of zero or less hides the filter badge.
        if (state.activeFilter > 0) {
            transactionFilterSearchView.filterAmount.visibility = View.VISIBLE
            transactionFilterSearchView.filterAmount.text = "${state.activeFilter}"
        } else {
            transactionFilterSearchView.filterAmount.visibility = View.GONE
        }
        // The header and toolbar show the same text. For example, three transactions give the list
        // title followed by " (3)".
        transactionsTitle.text = context.getString(R.string.labels_cma_transaction_list_title)+" (${state.transactions.size})"
        toolbar.setTitle(context.getString(R.string.labels_cma_transaction_list_title)+" (${state.transactions.size})")
        renderTransactionsList(state)
        // Forces the list to redraw after the renderable has been given new data.
        transactionList.notifyDataSetChanged()
    }


    protected open fun initScreen() {
        initTitle()
        initToolbar()
    }

    private fun setStatusBarHeight() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val result = resources.getDimensionPixelSize(resourceId)
            appbar.layoutParams.height = appbar.layoutParams.height + result
            appbar.setPadding(0, result + 30, 0, 0)
        }
    }

    open fun renderTransactionsList(state: TransactionViewState) {
        transactionsRenderable.setData(TransactionRenderableData(state.transactions, state.defaultCurrencySymbol))
        // Wraps the renderable so the list size follows the current state, as the renderable counts it (a tab's renderable shows only its item type)
        transactionList.render(object : Architecture.CLMListView.Renderable by transactionsRenderable {
            override val size: Int get() = transactionsRenderable.size
        })
    }

    private fun initTransactionsList() {
        transactionsRenderable.itemType = itemType
        transactionsRenderable.initializeListView(transactionList)
    }

    private fun initToolbar() {
        toolbar.setOnSecondRightIconClick { presenter.onSearchClicked() }
        toolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, CoreR.drawable.ic_search))
    }

    private fun initTitle() {
        // Fades between the large title and the toolbar title as the app bar collapses
        mListener = AppBarLayout.OnOffsetChangedListener{ appBarLayout, verticalOffset ->
            if(transactionsTitle.height + verticalOffset <= 1){
                // The large title counts as scrolled away once the app bar offset, which is zero
                // or negative, cancels its height to within 1px. At that point the toolbar title
                // takes over.
                transactionsTitle.animate().alpha(0.0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1.0f)
                toolbar.findViewById<View>(R.id.toolbar_title).visibility = View.VISIBLE
            }else{
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0.0f)
                toolbar.findViewById<View>(R.id.toolbar_title).visibility = View.INVISIBLE
                transactionsTitle.animate().alpha(1.0f)
            }
        }
        // mListener is lateinit and is only assigned in initTitle.
        appbar.addOnOffsetChangedListener(mListener)
    }

}
