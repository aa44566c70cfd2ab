/*
 * Drives the transaction details screen: it loads one transaction, turns it into labelled rows,
 * tracks payment status and can retry a charge. Construction subscribes to payment-method updates,
 * a transaction refresh and the sync and network states, then calls start. start combines the
 * transaction, the default currency symbol and the TRANSACTION_CHANNELS dictionary into one
 * Triple. The GetTransactionDetails observer turns each Triple into the row list and stores it in
 * the view state with the transaction. For orders it also follows payment status, which fills
 * paymentTransactions and sets isDisableRetry; retryCharge depends on that list and on the stored
 * transaction.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.getConfigurationContext
import com.talronor.clm.mobileapp.core.util.getLocalString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.IssuedCoupon
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsItem
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsType
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToLong

open class TransactionDetailsViewModel(val app: Application, override val transactionId: Long) :
    TransactionContract.TransactionDetailsViewModel,
    BaseViewModel<TransactionContract.TransactionDetailsViewState>(app) {

    /**
     * Assigned only when the payment-status stream emits a non-empty list. retryCharge reads it,
     * so it throws UninitializedPropertyAccessException if called before such an emission.
     */
    override lateinit var paymentTransactions: List<TransactionContract.PaymentTransaction>

    /**
     * Initial state for the base class, using the default values of TransactionDetailsViewState.
     */
    override fun getDefaultViewState(): TransactionContract.TransactionDetailsViewState =
        TransactionContract.TransactionDetailsViewState()

    /**
     * Supplies the default currency symbol, which becomes the second element of the combined
     * Triple and prefixes the formatted total value.
     */
    protected val currencyUseCase: CurrencyContract.CurrencyUseCase = app.injector().instance()

    /**
     * Used both for the TRANSACTION_CHANNELS dictionary and for reading the LANGUAGE_CODE local
     * preference when rows are built.
     */
    protected val synchronizationUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val useCase: TransactionContract.TransactionUseCase = app.injector().instance()

    /**
     * Built by an injector factory that receives this view model; it is the GetTransactionDetails
     * inner class's contract, so it can be passed to subscribeWith and then added to disposables.
     */
    private val getTransactionDetailsObserver: Observers.GetTransactionDetails = app.injector().with(this).instance()

    /**
     * A completable bound under UPDATE_PAYMENT_TAG; it is subscribed once, during construction.
     */
    private val updatePaymentMethod: Completable = app.injector().instance(TransactionContract.UPDATE_PAYMENT_TAG)

    private val dateFormatter : ClmDateFormatter = app.injector().instance()

    /**
     * Inside the inner observer and its lambdas, plain this is the observer, so this field gives
     * those lambdas the outer view model to pass to ViewModelObserver and
     * ViewModelCompletableObserver.
     */
    private val viewModel : TransactionDetailsViewModel

    init {
        // Property initializers and init blocks run in textual order, so every injected field
        // above is already set; viewModel is assigned before start, so the observer can use it
        // even if an emission arrives during subscription.
        viewModel = this
        // Every subscription is added to disposables, which ties its lifetime to this view model.
        updatePaymentMethod.subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        useCase.updateTransaction(transactionId = transactionId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // The sync state is stored as its toString text. Each new value replaces only stateSync
        // and keeps the rest of the state.
        useCase.getSyncState().subscribeWith(ViewModelObserver(this) {
            state = state.copy(stateSync = it.toString())
        }).addTo(disposables)

        // Same pattern for the network state, which lands in stateNetwork.
        useCase.getNetworkState().subscribeWith(ViewModelObserver(this) {
            state = state.copy(stateNetwork = it.toString())
        }).addTo(disposables)
        // Because this runs inside the constructor, an override of start in a subclass would run
        // before that subclass's own properties are set.
        start()
    }

    /**
     * Each call refreshes the transaction and opens a new combined subscription, so calling it
     * again adds subscriptions rather than replacing the old ones.
     */
    override fun start() {

        useCase.updateTransaction(transactionId).subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // combineLatest emits only after all three sources have emitted once; after that, any
        // single source change re-emits the Triple with the latest values of the other two.
        Observables.combineLatest(
            useCase.getTransaction(transactionId),
            currencyUseCase.getDefaultCurrencySymbol(),
            synchronizationUseCase.getDictionary("TRANSACTION_CHANNELS"),
            ::Triple
        ).subscribeWith(getTransactionDetailsObserver).addTo(disposables)
    }

    /**
     * Needs state.transaction to be loaded by the observer and paymentTransactions to be assigned;
     * otherwise the !! or the lateinit read throws.
     */
    override fun retryCharge() {
        // The retry control is disabled for the whole attempt; only the observer callback at the
        // end sets it back to false.
        state = state.copy(isDisableRetry = true)
        // The payment refresh is bound to the order id. It is built up front but runs only after
        // the charge.
        val paymentGet = app.injector().with(state.transaction!!.orderId)
            .instance<Completable>(TransactionContract.PAYMENT_GET)

        // Charge the last incomplete payment, or retry the whole order when there is none
        val chargeTransaction = paymentTransactions.findLast {
            // findLast picks the most recent incomplete entry in list order, not the first one.
            it.status == TransactionContract.PAYMENT_INCOMPLETE
        }?.let {
            // The amount is scaled by 100 and rounded to the nearest whole unit, so a total of 12.349
            // is sent as 1235. The same value goes to both the charge and the retry path.
            app.injector().with(Pair(it, (state.transaction!!.totalValue * 100).roundToLong()))
                .instance<Completable>(TransactionContract.PAYMENT_CHARGE_TRANSACTION)
        } ?: app.injector().with(Pair(state.transaction!!.orderId!!, (state.transaction!!.totalValue * 100).roundToLong()))
            .instance<Completable>(TransactionContract.PAYMENT_RETRY_CHARGE)

        // andThen subscribes to paymentGet only after the charge completes, so a failed charge
        // skips the payment refresh.
        chargeTransaction.andThen(paymentGet).subscribeWith(ViewModelCompletableObserver(this) {
            state = state.copy(isDisableRetry = false)
        }).addTo(disposables)
    }

    /**
     * A combined Observer and Disposable type: subscribeWith returns the observer it is given, and
     * addTo needs a Disposable.
     */
    interface Observers {
        interface GetTransactionDetails: Observer<Triple<ClmOptional<Transaction>, String, List<Dictionary>>>, Disposable
    }

    /**
     * An inner class, so it can reach app, state, dateFormatter, synchronizationUseCase and
     * disposables of the enclosing view model.
     */
    inner class GetTransactionDetails : ViewModelObserver<Triple<ClmOptional<Transaction>, String, List<Dictionary>>>(this@TransactionDetailsViewModel),Observers.GetTransactionDetails {

        /**
         * Rebuilds the full row list on every combined emission. Rows are added in a fixed order:
         * price, date, transaction id, status, channel, partner, card, location, used coupons,
         * issued coupons.
         */
        override fun onNext(transactionAndStringAndDictionaries: Triple<ClmOptional<Transaction>, String, List<Dictionary>>) {
            super.onNext(transactionAndStringAndDictionaries)

            // May be null; it is passed to each localized-string lookup and later stored as
            // langCode, with null becoming "".
            val languageCode: String? = synchronizationUseCase.getLocalPreference("LANGUAGE_CODE")

            // When the optional holds no transaction, no rows are built and the transaction and
            // list in the state are left unchanged.
            transactionAndStringAndDictionaries.first.value?.let {

                val list = mutableListOf<TransactionDetailsItem>()
                val input = mutableListOf<Pair<String, String>>()
                // Starts the price text as the formatted point count followed by a space and the
                // localized points sign.
                var contentPoint: String = ClmTextUtils.getNumberFormattedString(
                    value = it.points,
                    suffix = " " + getLocalString(
                        app,
                        R.string.labels_cma_core_common_points_sign,
                        languageCode
                    )
                )
                // Appends the per-type balances in parentheses. For example, balances Gold 100 and
                // Silver -20 give " (" + Gold part + " " + Silver part + ") ", and a positive
                // second value would use " +" instead.
                contentPoint += if (!it.pointsBalances.isNullOrEmpty()) {
                    // Each entry is (pointTypeName, points, pointType), and entries with an empty
                    // pointType are dropped. If every entry is dropped, the mapping yields "" and
                    // no parentheses appear.
                    val balances = mutableListOf<Triple<String, Long?, String>>().apply {
                        it.pointsBalances!!.filter { pointsBalance ->
                            pointsBalance.pointType != ""
                        }.forEach {
                            add(
                                Triple(
                                    it.pointTypeName,
                                    it.points,
                                    it.pointType
                                )
                            )
                        }

                    }
                    // Every entry after the first needs non-null points because of the !!
                    // comparison with zero; the closing ") " is appended only after the last
                    // entry.
                    balances.mapIndexed { index, item ->
                        "${if (index == 0) " (" else if (item.second!! > 0) " +" else " "}${ClmTextUtils.getNumberFormattedString(value = item.second, suffix = item.first)}" + if ( index == balances.size - 1) ") " else ""
                    }.joinToString("")
                } else ""

                // A positive total is appended after " - " with the currency prefix and two
                // decimals, a negative total is appended with no separator, and a zero total adds
                // nothing.
                contentPoint += if (it.totalValue > 0) {

                    " - " + ClmTextUtils.getNumberFormattedString(
                        value = it.totalValue,
                        prefix = transactionAndStringAndDictionaries.second,
                        pattern = "0.00"
                    )
                } else if (it.totalValue < 0) {

                    // Same formatting as the positive branch, only without the " - " separator.
                    ClmTextUtils.getNumberFormattedString(
                        value = it.totalValue,
                        prefix = transactionAndStringAndDictionaries.second,
                        pattern = "0.00"
                    )
                } else {
                    ""
                }

                // Each TransactionDetailsItem here holds one (label, value) pair; the price row
                // pairs the price label with the combined points-and-amount text.
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_price,
                                    requestedLanguage = languageCode
                                ), contentPoint
                            )
                        )
                    )
                )

                // input is filled here and cleared below, but only list reaches the state; the
                // rows are built directly in list.
                input.add(
                    Pair(
                        getLocalString(
                            context = app.baseContext,
                            localizedId = R.string.labels_cma_transaction_details_date,
                            requestedLanguage = languageCode
                        ), dateFormatter.formatDateTime(it.date)
                    )
                )
                // Date row, with the value produced by the injected ClmDateFormatter.
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_details_date,
                                    requestedLanguage = languageCode
                                ), dateFormatter.formatDateTime(it.date)
                            )
                        )
                    )
                )
                // Clears the pairs gathered so far, before the transaction id pair is added.
                input.clear()
                //Transaction ID
                input.add(
                    Pair(
                        getLocalString(
                            context = app.baseContext,
                            localizedId = R.string.labels_cma_transaction_transactionId,
                            requestedLanguage = languageCode
                        ), it.transactionId.toString()
                    )
                )
                // Transaction id row, shown as the plain decimal text of the id.
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_transactionId,
                                    requestedLanguage = languageCode
                                ), it.transactionId.toString()
                            )
                        )
                    )
                )
                //Status
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_status,
                                    requestedLanguage = languageCode
                                ), it.statusName ?: ""
                            )
                        )
                    )
                )

                //Channel
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_channel,
                                    requestedLanguage = languageCode
                                ),
                                transactionAndStringAndDictionaries.third.firstOrNull { dictionary -> dictionary.code == it.channel }?.value
                                    ?: ""
                            )
                        )
                    )
                )

                //Partner
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_partner,
                                    requestedLanguage = languageCode
                                ), it.partnerName ?: ""
                            )
                        )
                    )
                )
                //Card
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_card,
                                    requestedLanguage = languageCode
                                ), it.identifierNo ?: ""
                            )
                        )
                    )
                )
                //Location
                list.add(
                    TransactionDetailsItem(
                        list = arrayListOf(
                            Pair(
                                getLocalString(
                                    context = app.baseContext,
                                    localizedId = R.string.labels_cma_transaction_location,
                                    requestedLanguage = languageCode
                                ), it.locationName ?: ""
                            )
                        )
                    )
                )
                // used coupon

                if (!it.usedCoupons.isNullOrEmpty()) {
                    // With exactly one used coupon, the label has no number; with several, each
                    // label gets its position.
                    it.usedCoupons?.forEachIndexed { index, usedCoupon ->
                        if (it.usedCoupons?.size == 1) {
                            // The label is formatted with "___" as its argument, and then "___ "
                            // is removed, so the label shows without a number as long as the
                            // placeholder is followed by a space.
                            val usedCouponString = getConfigurationContext(app, languageCode).resources
                                .getString(R.string.labels_cma_transaction_usedCouponNumber, "___")
                                .replace("___ ", "")
                            // A single used coupon is shown as the unnumbered label paired with
                            // its coupon number.
                            list.add(
                                TransactionDetailsItem(
                                    list = arrayListOf(
                                        Pair(
                                            usedCouponString,
                                            usedCoupon.couponNumber
                                        )
                                    )
                                )
                            )
                        } else {
                            // With several used coupons, the 1-based index is shown with a "#"
                            // prefix.
                            val usedCouponString = getConfigurationContext(app, languageCode).resources
                                .getString(R.string.labels_cma_transaction_usedCouponNumber, "#${index + 1}")
                            // One row per used coupon. For example, three coupons give labels
                            // built with "#1", "#2" and "#3".
                            list.add(
                                TransactionDetailsItem(
                                    list = arrayListOf(
                                        Pair(
                                            usedCouponString,
                                            usedCoupon.couponNumber
                                        )
                                    )
                                )
                            )
                        }

                    }
                } else {
                    // With no used coupons, one row still appears: the unnumbered label with an
                    // empty value.
                    val usedCouponString = getConfigurationContext(app, languageCode).resources
                        .getString(R.string.labels_cma_transaction_usedCouponNumber, "___")
                        .replace("___ ", "")
                    // This keeps the used-coupon row present even when there is nothing to show.
                    list.add(
                        TransactionDetailsItem(
                            list = arrayListOf(
                                Pair(
                                    usedCouponString,
                                    ""
                                )
                            )
                        )
                    )
                }
                // issued coupon
                if (!it.issuedCoupons.isNullOrEmpty()) {
                    // Issued coupons follow the same numbering rules as used coupons, but with the
                    // received-coupon label.
                    it.issuedCoupons?.forEachIndexed{ index: Int, issuedCoupon: IssuedCoupon ->
                        if (it.issuedCoupons?.size == 1) {
                            // Single issued coupon: the "___" placeholder and its trailing space
                            // are stripped from the label.
                            val usedCouponString = getConfigurationContext(app, languageCode).resources
                                .getString(R.string.labels_cma_transaction_receivedCouponNumber, "___")
                                .replace("___ ", "")
                            // The unnumbered received label is paired with the one issued coupon's
                            // number.
                            list.add(
                                TransactionDetailsItem(
                                    list = arrayListOf(
                                        Pair(
                                            usedCouponString,
                                            issuedCoupon.couponNumber
                                        )
                                    )
                                )
                            )
                        } else {
                            // Several issued coupons: each label carries a "#" and its 1-based
                            // position.
                            val usedCouponString = getConfigurationContext(app, languageCode).resources
                                .getString(
                                    R.string.labels_cma_transaction_receivedCouponNumber,
                                    "#${index + 1}"
                                )
                            // One row per issued coupon, in list order.
                            list.add(
                                TransactionDetailsItem(
                                    list = arrayListOf(
                                        Pair(
                                            usedCouponString,
                                            issuedCoupon.couponNumber
                                        )
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // With no issued coupons, the unnumbered received label appears with an empty
                    // value.
                    val usedCouponString = getConfigurationContext(app, languageCode).resources
                        .getString(R.string.labels_cma_transaction_receivedCouponNumber, "___")
                        .replace("___ ", "")
                    // This keeps the issued-coupon row present in every case.
                    list.add(
                        TransactionDetailsItem(
                            list = arrayListOf(
                                Pair(
                                    usedCouponString,
                                    ""
                                )
                            )
                        )
                    )
                }

                // Payment tracking applies only to transactions that belong to an order. For other
                // transactions, paymentTransactions stays unassigned.
                if (it.orderId != null) {

                    // This payment refresh is bound to the transaction id, whereas the one in
                    // retryCharge is bound to the order id.
                    app.injector().with(it.transactionId).instance<Completable>(TransactionContract.PAYMENT_GET)
                        .subscribeWith(ViewModelCompletableObserver(viewModel))
                        .addTo(disposables)


                    // The status stream is subscribed again on every combined emission, and each
                    // subscription is added to disposables.
                    app.injector().with(it.transactionId).instance<Observable<List<TransactionContract.PaymentTransaction>>>(TransactionContract.PAYMENT_STATUS).subscribeWith(
                        ViewModelObserver(viewModel){

                            // Works on a copy of the list currently in the state, so the status
                            // row is added to whatever rows are stored when the status arrives.
                            val statusList = state.transactionDetailsList.toMutableList()

                            // An empty status list is ignored: the state, the retry flag and
                            // paymentTransactions all keep their previous values.
                            if(it.isNotEmpty()) {
                                statusList.apply {
                                    // Drops any earlier payment-status row, so repeated emissions
                                    // leave exactly one.
                                    removeAll { it.type == TransactionDetailsType.PAYMENT_STATUS }
                                    // Stores the latest list for retryCharge, which searches it
                                    // for an incomplete payment.
                                    paymentTransactions = it
                                    // The status row holds one pair per payment, each with the
                                    // same localized label and that payment's status text.
                                    add(TransactionDetailsItem(ArrayList(it.map {
                                        Pair( first = getLocalString(
                                            context = app.baseContext,
                                            localizedId = R.string.labels_cma_transaction_paymentStatus,
                                            requestedLanguage = languageCode
                                        ), second = it.status) }), TransactionDetailsType.PAYMENT_STATUS))
                                }

                                // Charging is disabled once at least one payment is SUCCESS
                                // or PROCESSING.
                                var disabledCharge: Boolean  = false
                                // For example, statuses [FAILED, PROCESSING] disable retry, while
                                // [FAILED, INCOMPLETE] leave it enabled.
                                paymentTransactions.forEach {
                                    if (it.status == "SUCCESS" || it.status == "PROCESSING") {
                                        disabledCharge = true
                                    }
                                }

                                // One copy sets the retry flag, the language code and the updated
                                // rows together.
                                state = state.copy(isDisableRetry = disabledCharge, langCode = languageCode ?: "", transactionDetailsList = statusList)

                            }

                        }).addTo(disposables)
                }

                // Replaces the transaction and the whole row list. This drops any payment-status
                // row that an earlier status emission had added.
                state = state.copy(
                    transaction = it,
                    transactionDetailsList = list
                )
            }
        }
    }

}
