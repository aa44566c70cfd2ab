/*
 * Shows point balances as a fixed-height list inside a vertical layout. inject gets the presenter
 * from the dependency injector, keyed by this view and its host fragment. init sets the row layout
 * for the list. Each render call sets the list's height to match the number of balances, then
 * supplies a renderable that binds one row per balance.
 */
package com.talronor.clm.mobileapp.balance.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.balance.BalanceContract
import com.talronor.clm.mobileapp.balance.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : LinearLayout(context, attrs, defStyleAttrs) , BalanceContract.View {

    override lateinit var presenter: BalanceContract.Presenter

    override fun render(state: BalanceViewState) {
        with(state){
            // An empty list collapses the list and renders no rows.
            if (balances.isNotEmpty())
            {
                balances.let {
                    // list height fits all items
                    findViewById<CLMListView>(R.id.balances).layoutParams.height = (it.size * context.resources.getDimension(R.dimen.balance_height_item)).toInt()
                    findViewById<CLMListView>(R.id.balances).render(object: Architecture.CLMListView.Renderable {
                        override fun bindView(view: View, position: Int) {
                            val item = it.get(position)
                            // Rows with zero or negative points get no label text set here, yet
                            // they still count toward size and the computed list height.
                            if(item.points>0)
                            {
                                view.findViewById<CLMLabel>(R.id.balanceName)
                                        .setText(
                                                item.pointTypeName+":")
                                view.findViewById<CLMLabel>(R.id.balanceValue)
                                        .setText(
                                                ClmTextUtils
                                                        .getNumberFormattedString(item.points,suffix = " "+item.pointType))
                            }
                        }

                        // The row count is fixed to the list size captured when this renderable
                        // was built.
                        override var size: Int = it.size

                    })
                }
            }
            else
            {
                // Zero height removes the list's space, and the zero-size renderable that follows
                // binds no rows.
                findViewById<CLMListView>(R.id.balances).layoutParams.height = 0
                findViewById<CLMListView>(R.id.balances).render(object: Architecture.CLMListView.Renderable {
                    override fun bindView(view: View, position: Int) {
                    }

                    override var size: Int = 0

                })
            }
        }
    }

    override fun init() {
        super.init()
        ClmLogger.log("init")
        // The same item layout resource is passed for both layout arguments.
        findViewById<CLMListView>(R.id.balances).setLayout(R.layout.item_balance,R.layout.item_balance)

    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view and the hosting fragment passed as a pair to
        // the injector.
        presenter = injector(context).with(Pair<BalanceContract.View, Fragment>(this, fragment)).instance()

    }


}
