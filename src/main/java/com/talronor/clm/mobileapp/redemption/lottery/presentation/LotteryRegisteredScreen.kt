/*
 * Plain layout shown after a coupon is registered; its done button advances the router taken from
 * the Kodein injector.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.redemption.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class LotteryRegisteredScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Wired on attach, so the layout's children already exist, and a repeat attach replaces
        // the listener. The router is resolved on each click rather than stored.
        findViewById<CLMButton>(R.id.done).setOnClickListener {
            (context.injector() as KodeinAwareBase).instance<Architecture.Router>().nextScreen()
        }
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_lottery_registered)

    }

}
