/*
 * Android layout that implements the enter-code view contract. It exposes the typed code and the
 * enter-button click stream to its presenter. It obtains that presenter from the Kodein injector
 * when a hosting fragment calls inject, and it renders view states by showing any message as a
 * snackbar.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class LotteryEnterCodeScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LotteryContract.LotteryEnterCodeView {

    /**
     * Set only by inject; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: LotteryContract.LotteryEnterCodePresenter


    /**
     * Read from the edit text on every access, so each click handler sees the current input.
     */
    override val code: String
        get() = findViewById<CLMEditText>(R.id.code).editInputText.text.toString()

    override fun enterButtonClicks(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.lotteryEnterCodeButton))

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the fragment as the Kodein context pair,
        // and the toolbar is then switched to its back state.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<LotteryContract.LotteryEnterCodeView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
    }

    override fun render(state: LotteryContract.LotteryEnterCodeViewState) {
        // Only a non-null message is shown; the success flag is acted on by the presenter, not
        // here.
        if (state.message != null)
            showSnackbar(state.message, this)

    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_lottery_enter_code)

    }


}
