package com.talronor.clm.mobile.auction.presentation

import android.app.Application
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.squareup.moshi.Moshi
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.ResponseBody
import retrofit2.HttpException

class AuctionConfirmationViewModel(val app: Application,
                                   val data: AuctionContract.AuctionConfirmationView.Data
) : BaseViewModel<AuctionContract.AuctionConfirmationViewState>(app), AuctionContract.AuctionConfirmationViewModel {

    private val useCase: AuctionContract.AuctionUseCase = app.injector().kodein.instance()

    /**
     * Must run before makeBid, which reads the price and id from the state.
     */
    fun setData(data: AuctionContract.AuctionConfirmationView.Data) {
        state = state.copy(
                title = data.title,
                price = data.price,
                id = data.id,
                imageId = data.imageId,
                error = data.error,
                bidSuccess = data.bidSuccess)
    }

    /**
     * The auction list is refreshed after every successful response, even one without a
     * transaction id. An HttpException whose body is JSON with error and message fields shows that
     * message; any other failure shows its own message. Only the message reaches the state.
     */
    override fun makeBid() {
        useCase.makeBid(state.price, state.id)
                .subscribeBy(
                        onSuccess = {
                            ClmLogger.log(it.toString())
                            if (it.transactionId != null){
                                // Reset right away so the success is handled only once
                                state = state.copy(bidSuccess = true)
                                // A null transactionId leaves bidSuccess untouched, so no
                                // navigation happens.
                                state = state.copy(bidSuccess = null)
                            }
                            useCase.getAndUpdateAuctions(true).subscribe().addTo(disposables)
                        },
                        onError = {
                            val adapter = Moshi.Builder().build().adapter(AuctionConfirmationViewModel.Error::class.java)
                            val errorBody: ResponseBody? = (it as? HttpException)?.response()?.errorBody()
                            val error: Error? = try {
                                errorBody?.let { body -> adapter.fromJson(body.string()) }
                            } catch (e: Exception) {
                                null
                            }

                            // Reset right away so the error is shown only once
                            state = state.copy(error = error?.message ?: it.message ?: it.toString())
                            state = state.copy(error = null)
                        }
                ).addTo(disposables)
    }

    override fun showErrorDialog(errorMessage: String) {
        postEvent(ErrorResult(errorMessage))
    }

    override fun getDefaultViewState(): AuctionContract.AuctionConfirmationViewState = AuctionContract.AuctionConfirmationViewState()

    /**
     * The shape of the JSON error body parsed by Moshi.
     */
    data class Error(
            val error: String,
            val message: String
    )
}
