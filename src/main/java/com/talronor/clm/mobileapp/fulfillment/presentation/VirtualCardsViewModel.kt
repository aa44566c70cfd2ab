/*
 * Holds the virtual card screen state, fetching its use cases and a first/last name stream from
 * the Kodein injector when created. Every instance records whether the user is logged in and
 * subscribes to the stored virtual cards. Only for a logged-in user does it also subscribe to the
 * name stream and ask the use case to refresh the cards. addCardToWallet gets a token for one card
 * and opens it in an external view. Each subscription is added to disposables, so it lives as long
 * as the view model.
 */
package com.talronor.clm.mobileapp.fulfillment.presentation

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

open class VirtualCardsViewModel(var app: Application) : BaseViewModel<FulfillmentContract.VirtualCardsViewState>(app),
        FulfillmentContract.VirtualCardsViewModel {

    private val firstLastNameObservable: Observable<Pair<String, String>>
    private val useCase: FulfillmentContract.FulfillmentUseCase
    private val userUseCase: UserContract.UserUseCase

    override fun getDefaultViewState() = FulfillmentContract.VirtualCardsViewState()

    /**
     * The three dependencies are assigned before any stream is touched, so the subscriptions below
     * can use them; isLoggedIn is read twice, once for the state and once for the branch.
     */
    init {
        firstLastNameObservable = injector(app).kodein.instance()
        useCase = injector(this.app).kodein.instance()
        userUseCase = injector(this.app).kodein.instance()

        state = state.copy(isLoggedIn = userUseCase.isLoggedIn())

        if (userUseCase.isLoggedIn()) {
            firstLastNameObservable
                    .subscribeWith(ViewModelObserver(this, onNext = ::setFirstLastName))
                    .addTo(disposables)

            // The refresh is turned into an Observable<Any> only so ViewModelObserver can handle
            // its completion or error; no value from it is used.
            useCase.updateVirtualCards()
                    .toObservable<Any>()
                    .subscribeWith(ViewModelObserver(this))
                    .addTo(disposables)
        }

        // Subscribed whether or not the user is logged in; each emission replaces the identifier
        // in the state.
        useCase.getVirtualCards()
                .subscribeWith(ViewModelObserver(this, onNext = {
                    state = state.copy(identifier = it)
                }))
                .addTo(disposables)
    }

    open fun setFirstLastName(it: Pair<String, String>) {
        // A pair with either part empty is ignored and the previous name stays, e.g. ("A", "")
        // leaves firstLastName unchanged while ("A", "B") gives "A B".
        if (it.first.isNullOrEmpty() || it.second.isNullOrEmpty()) return

        state = state.copy(firstLastName = "${it.first} ${it.second}")
    }

    /**
     * Each returned skinnyJwt is appended to a save link and opened with a view intent; the new
     * task flag is needed because startActivity is called on the Application, not an Activity.
     */
    override fun addCardToWallet(identifierNo: String) {
        useCase.addCardToWallet(identifierNo)
                .toObservable()
                .subscribeWith(ViewModelObserver(this, onNext = {
                    ClmLogger.log("JWT received")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.google.com/gp/v/save/${it.skinnyJwt}"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                }))
                .addTo(disposables)
    }
}
