/*
 * Builds the detail screen state for one transaction and runs payment retries for it. On
 * construction it subscribes to sync and network state, then start() refreshes the transaction and
 * combines it with the default currency symbol and the channel dictionary into a Triple that goes
 * to an injected observer. EnterpriseGetTransactionDetails turns each Triple into an ordered list
 * of TransactionDetailsItem rows. When the transaction has an order, it also starts payment
 * polling and keeps a payment-status section up to date as statuses arrive. That status callback
 * fills paymentTransactions, which retryCharge reads to choose what to charge; every subscription
 * is added to the shared disposables.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.getConfigurationContext
import com.talronor.clm.mobileapp.core.util.getLocalString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsItem
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsType
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * transactionId stays fixed for the life of the instance; start() and every payment lookup in the
 * details observer are keyed on it.
 */
class EnterpriseTransactionDetailsViewModel(
    val app: Application,
    override val transactionId: Long
) : BaseViewModel<TransactionContract.TransactionDetailsViewState>(app), TransactionContract.TransactionDetailsViewModel {
    /**
     * Initial state before any stream has emitted; setState calls below always copy from the
     * current state rather than from this default.
     */
    override fun getDefaultViewState() = TransactionContract.TransactionDetailsViewState()

    protected val currencyUseCase: CurrencyContract.CurrencyUseCase = app.injector().instance()
    protected val synchronizationUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    protected val useCase: TransactionContract.TransactionUseCase = app.injector().instance()
    /**
     * Resolved with the view model as the binding argument, so the injector supplies whichever
     * GetTransactionDetails implementation is bound for it; start() subscribes it to the combined
     * stream.
     */
    private val getTransactionDetailsObserver: Observers.GetTransactionDetails = app.injector().with(this).instance()
    protected val dateFormatter: ClmDateFormatter = app.injector().instance()
    /**
     * Alias for the outer instance, used inside the inner observer and its lambdas, where a bare
     * this refers to the observer.
     */
    private val viewModel = this

    /**
     * Assigned only by the payment-status callback, and only when a non-empty list arrives;
     * retryCharge reads it, so it needs at least one such emission before it runs.
     */
    override lateinit var paymentTransactions: List<TransactionContract.PaymentTransaction>

    /**
     * Property initializers above run before this block, so the use cases and the details observer
     * exist by the time start() subscribes.
     */
    init {
        // Only the text form of each sync state is stored; errors are logged and end this
        // subscription without touching the state.
        useCase.getSyncState()
            .subscribeWith(
                object : DisposableObserver<ApplicationContract.ApplicationState.SyncState>() {
                    override fun onComplete() {
                    }

                    override fun onNext(networkState: ApplicationContract.ApplicationState.SyncState) {
                        setState(state.copy(stateSync = networkState.toString()))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }
                })
            .addTo(disposables)

        // The network state is likewise stored as text; error handling is left to
        // ViewModelObserver.
        useCase.getNetworkState()
            .subscribeWith(ViewModelObserver<ApplicationContract.ApplicationState.NetworkState>(this) {
                setState(state.copy(stateNetwork = it.toString()))
            })
            .addTo(disposables)

        // Loading begins as soon as the instance is built, with no separate call needed from the
        // screen.
        start()
    }

    /**
     * Also callable again from outside; each call adds fresh subscriptions to disposables next to
     * any earlier ones.
     */
    override fun start() {
        // Asks the use case to refresh the stored transaction; updated data arrives through
        // getTransaction below rather than through this Completable.
        useCase.updateTransaction(transactionId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // combineLatest emits nothing until all three sources have emitted at least once, then
        // emits a new Triple whenever any of them emits, and each Triple triggers a full rebuild
        // in the details observer.
        Observables.combineLatest(
            useCase.getTransaction(transactionId),
            currencyUseCase.getDefaultCurrencySymbol(),
            synchronizationUseCase.getDictionary("TRANSACTION_CHANNELS")
        )
            .subscribeWith(getTransactionDetailsObserver)
            .addTo(disposables)

    }

    /**
     * Needs state.transaction, loaded by the details observer, and paymentTransactions to be set;
     * both are read with non-null access.
     */
    override fun retryCharge() {
        // isDisableRetry is reset through the callback of the observer below.
        setState(state.copy(isDisableRetry = true))
        // The payment fetch is bound to the order id and is chained to run only after the chosen
        // charge completes.
        val paymentsComplete: Completable = app.injector().with(state.transaction!!.orderId).instance(TransactionContract.PAYMENT_GET)
        // findLast picks the incomplete payment nearest the end of the list, so with two
        // incomplete entries the later one is charged.
        val lastTransactionIncomplete = paymentTransactions.findLast { it.status == TransactionContract.PAYMENT_INCOMPLETE }
        (
            if (lastTransactionIncomplete == null) {
                // With no incomplete payment, the whole order is charged again. The amount is sent
                // in hundredths, rounded to the nearest whole unit: a totalValue of 25.5 becomes 2550.
                app.injector().with(state.transaction!!.orderId!! to (state.transaction!!.totalValue * 100).roundToLong()).instance<Completable>(TransactionContract.PAYMENT_RETRY_CHARGE)
            } else {
                // An incomplete payment exists, so that transaction is charged with the same
                // amount in hundredths: a totalValue of 19.999 gives 1999.9, rounded to 2000.
                app.injector().with(lastTransactionIncomplete to (state.transaction!!.totalValue * 100).roundToLong()).instance<Completable>(TransactionContract.PAYMENT_CHARGE_TRANSACTION)
            })
            .andThen(paymentsComplete)
            .subscribeWith(
                ViewModelCompletableObserver(this) { setState(state.copy(isDisableRetry = false)) }
            ).addTo(disposables)

    }

    /**
     * Handles each combined Triple of transaction, currency symbol and channel dictionary and
     * writes the resulting row list into the view state.
     */
    inner class EnterpriseGetTransactionDetails :
        ViewModelObserver<Triple<ClmOptional<Transaction>, String, List<Dictionary>>>(this@EnterpriseTransactionDetailsViewModel),
        Observers.GetTransactionDetails {
        /**
         * Called on every combined emission and rebuilds the whole list from scratch. If the
         * optional holds no transaction, nothing below runs and the state keeps its previous rows.
         */
        override fun onNext(transactionAndStringAndDictionaries: Triple<ClmOptional<Transaction>, String, List<Dictionary>>) {
            super.onNext(transactionAndStringAndDictionaries)
            // This language code is passed to every label lookup below, so all labels use the
            // stored preference.
            val language = synchronizationUseCase.getLocalPreference("LANGUAGE_CODE")

            transactionAndStringAndDictionaries.first.value?.let {
                val detailsList = ArrayList<TransactionDetailsItem>()
                val products = ArrayList<Pair<String, String>>()
                val pointTypes = ArrayList<Pair<String, String>>()

                var description = ClmTextUtils.getNumberFormattedString(
                    transactionAndStringAndDictionaries.first.value?.points,
                    suffix = app.getLocalString(R.string.labels_cma_core_common_points_sign, language)
                )
                var pointTypeList = ArrayList<Triple<String, Long, String>>()
                var pointExtraTypeList = ArrayList<Triple<String, Long, String>>()

                // The main entry always goes in at index 0 with the transaction's own points, so
                // pointTypeList is never empty and the POINTS row is always added.
                pointTypeList.add(0, Triple("Main balance points", transactionAndStringAndDictionaries.first.value?.points ?: 0L, "MAIN"))
                // Balances are split by mainBalance: true keeps its own name, null is relabelled
                // "Main points", and both join the main list; false goes to the extra list. For
                // example, Bonus 20 (true) and Promo 5 (false) give main [Main balance points,
                // Bonus 20] and extra [Promo 5].
                transactionAndStringAndDictionaries.first.value?.pointsBalances?.map {
                    when (it.mainBalance) {
                        true -> {
                            pointTypeList.add(Triple(it.pointTypeName, it.points, it.pointType))
                        }
                        false -> pointExtraTypeList.add(Triple(it.pointTypeName, it.points, it.pointType))
                        null -> pointTypeList.add(Triple("Main points", it.points, it.pointType))
                    }
                }
                pointTypeList.forEachIndexed { index, point ->
                    description += if (index == 0) " (" else {
                        if (point.second > 0) " +" else " "
                    }
                    description += ClmTextUtils.getNumberFormattedString(
                        point.second,
                        suffix = point.first
                    )
                    if (index == pointTypeList.size - 1) description += ") "
                }
                if (transactionAndStringAndDictionaries.first.value?.totalValue!! > 0) {
                    "$description - ${
                    ClmTextUtils.getNumberFormattedString(transactionAndStringAndDictionaries.first.value?.totalValue, pattern = "0.00", prefix = transactionAndStringAndDictionaries.second)
                    }"
                } else if (transactionAndStringAndDictionaries.first.value?.totalValue!! < 0) {
                    description +
                        ClmTextUtils.getNumberFormattedString(transactionAndStringAndDictionaries.first.value?.totalValue, pattern = "0.00", prefix = transactionAndStringAndDictionaries.second)
                }

                // Rows are appended in a fixed display order: partner, type, date, points, extra
                // points, totals, location, products, used coupons, id, status, channel, card,
                // payment method, issued coupons.
                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_partner, language) to transactionAndStringAndDictionaries.first.value?.partnerName.orEmpty()
                        )
                    )
                )

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_type, language) to transactionAndStringAndDictionaries.first.value?.typeName.orEmpty()
                        )
                    )
                )

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_details_date, language) to dateFormatter.formatDateTime(transactionAndStringAndDictionaries.first.value?.date).orEmpty()
                        )
                    )
                )

                // Each main entry becomes a label-to-points pair, with points as the plain Long
                // text, e.g. "Bonus" to "20".
                pointTypeList.forEach {
                    products.add(it.first to it.second.toString())
                }
                detailsList.add(
                    TransactionDetailsItem(products, TransactionDetailsType.POINTS)
                )

                pointExtraTypeList.forEach {
                    pointTypes.add(it.first to it.second.toString())
                }
                // Unlike the POINTS row, the extra-points row is added only when at least one
                // balance had mainBalance false.
                if (pointTypes.isNotEmpty()) {
                    detailsList.add(
                        TransactionDetailsItem(pointTypes, TransactionDetailsType.POINTS_EXTRA)
                    )
                }

                // The three pairs keep a fixed position order: total, then discount, then
                // incentive, each paired with the currency code.
                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf<Pair<String, String>>().apply {
                            add(transactionAndStringAndDictionaries.first.value?.totalValue!!.toString() to transactionAndStringAndDictionaries.first.value?.currencyCode.toString())
                            add(transactionAndStringAndDictionaries.first.value?.discountValue.toString() to transactionAndStringAndDictionaries.first.value?.currencyCode.toString())
                            add(transactionAndStringAndDictionaries.first.value?.incentiveValue.toString() to transactionAndStringAndDictionaries.first.value?.currencyCode.toString())
                        }, TransactionDetailsType.TOTAL_VALUE
                    )
                )
                // Declared here but filled only after the location row is added, so product rows
                // follow location.
                val productItems = ArrayList<Pair<String, String>>()

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_location, language) to transactionAndStringAndDictionaries.first.value?.locationName.orEmpty()
                        )
                    )
                )

                // Quantity 1.0 shows only the name, any other shows "name xQ" with the Double as
                // text, e.g. quantity 2.0 gives "name x2.0". Points 50 and value 3.5 give "50
                // <points label> + 3.5" followed directly by the currency name.
                transactionAndStringAndDictionaries.first.value?.products?.forEach { product ->
                    productItems.add(
                        (if (product.quantity == 1.0) product.name else "${product.name} x${product.quantity}") to
                            (
                                (if (product.points > 0) product.points.toString() + " ${app.baseContext.getLocalString(R.string.labels_cma_transaction_details_pointsSmall, language)}" else "") +
                                    (
                                        (if (product.value > 0) "${product.value}${transactionAndStringAndDictionaries.first.value?.currencyName}" else "")
                                            .run {
                                                // The " + " joiner is added only when there is a
                                                // value part, so a product with no positive value
                                                // shows points alone.
                                                if (this != "") " + $this"
                                                else ""
                                            }
                                        )
                                )
                    )
                }
                detailsList.add(
                    TransactionDetailsItem(productItems, TransactionDetailsType.PRODUCT)
                )

                var usedCouponsList = ArrayList<Pair<String, String>>()
                // A row for used coupons is added only when the list exists and is non-empty.
                if (transactionAndStringAndDictionaries.first.value?.usedCoupons?.isNotEmpty() == true) {
                    transactionAndStringAndDictionaries.first.value?.apply {
                        usedCoupons?.forEachIndexed { index, coupon ->
                            if (transactionAndStringAndDictionaries.first.value?.usedCoupons?.size == 1) {
                                // With a single coupon the label is formatted with "___" and then
                                // "___ " is removed, dropping the placeholder and the space after
                                // it, so the label carries no number.
                                val usedCouponString =
                                    app.getConfigurationContext(language).resources.getString(
                                        R.string.labels_cma_transaction_usedCoupon,
                                        "___"
                                    ).replace("___ ", "")
                                usedCouponsList.add(usedCouponString to coupon.couponNumber)
                            } else {
                                // With several coupons each label carries its position, starting
                                // at "#1" for the first.
                                val usedCouponString =
                                    app.getConfigurationContext(language).resources.getString(
                                        R.string.labels_cma_transaction_usedCoupon,
                                        "#${index + 1}"
                                    )
                                usedCouponsList.add(usedCouponString to coupon.couponNumber)
                            }
                        }
                    }
                    detailsList.add(
                        TransactionDetailsItem(usedCouponsList)
                    )
                    // Clears the shared list so the issued-coupon block below starts empty; when
                    // there were no used coupons it is still empty from its creation.
                    usedCouponsList = ArrayList()
                }

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_transactionId, language) to transactionAndStringAndDictionaries.first.value?.transactionId.toString()
                        )
                    )
                )

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_status, language) to transactionAndStringAndDictionaries.first.value?.statusName.orEmpty()
                        )
                    )
                )

                // The channel code is looked up in the dictionary passed in the Triple; an unknown
                // or missing code shows an empty value.
                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_channel, language) to
                                (transactionAndStringAndDictionaries.third.firstOrNull { it.code == transactionAndStringAndDictionaries.first.value?.channel })
                                    ?.value.orEmpty()
                        )
                    )
                )

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_card, language) to transactionAndStringAndDictionaries.first.value?.identifierNo.orEmpty()
                        )
                    )
                )

                detailsList.add(
                    TransactionDetailsItem(
                        arrayListOf(
                            app.baseContext.getLocalString(R.string.labels_cma_transaction_paymentMethod, language) to transactionAndStringAndDictionaries.first.value?.paymentMethodName.orEmpty()
                        )
                    )
                )

                // Issued coupons follow the same numbering as used coupons and reuse the same list
                // variable, which holds a fresh list at this point.
                if (transactionAndStringAndDictionaries.first.value?.issuedCoupons?.isNotEmpty() == true) {
                    transactionAndStringAndDictionaries.first.value?.apply {
                        issuedCoupons?.forEachIndexed { index, coupon ->
                            if (transactionAndStringAndDictionaries.first.value?.issuedCoupons?.size == 1) {
                                val issuedCouponString =
                                    app.getConfigurationContext(language).resources.getString(
                                        R.string.labels_cma_transaction_receivedCouponNumber,
                                        "___"
                                    ).replace("___ ", "")
                                usedCouponsList.add(issuedCouponString to coupon.couponNumber)
                            } else {
                                val issuedCouponString =
                                    app.getConfigurationContext(language).resources.getString(
                                        R.string.labels_cma_transaction_receivedCouponNumber,
                                        "#${index + 1}"
                                    )
                                usedCouponsList.add(issuedCouponString to coupon.couponNumber)
                            }
                        }
                    }
                    detailsList.add(
                        TransactionDetailsItem(usedCouponsList)
                    )
                    usedCouponsList = ArrayList()
                }

                // Payment polling and the payment-status section exist only for transactions tied
                // to an order.
                if (transactionAndStringAndDictionaries.first.value?.orderId != null) {
                    // This payment fetch is bound to the transaction id, while retryCharge binds
                    // its own fetch to the order id.
                    val paymentsComplete: Completable = app.injector().with(transactionAndStringAndDictionaries.first.value!!.transactionId).instance(TransactionContract.PAYMENT_GET)
                    // Re-runs the payment request one second after each completion
                    paymentsComplete.repeatWhen {
                        // repeatWhen resubscribes only after a completion, so polling runs until
                        // disposables are cleared; an error ends it, as an error does not trigger
                        // a repeat.
                        it.delay(1, TimeUnit.SECONDS)
                    }.subscribeWith(
                        ViewModelCompletableObserver(viewModel) {
                            // The completion callback only logs; payment results reach the screen
                            // through the status stream below.
                            ClmLogger.log("PAYMENT STATUS")
                        }
                    ).addTo(disposables)

                    // Each emitted list replaces the payment section as a whole.
                    val paymentStatus: Observable<List<TransactionContract.PaymentTransaction>> = app.injector().with(transactionAndStringAndDictionaries.first.value!!.transactionId).instance(TransactionContract.PAYMENT_STATUS)
                    paymentStatus.subscribeWith(
                        ViewModelObserver<List<TransactionContract.PaymentTransaction>>(viewModel) { newPaymentTransactions ->
                            val finalList = state.transactionDetailsList.toMutableList()
                            // Empty lists are ignored, leaving the existing rows and
                            // paymentTransactions unchanged.
                            if (newPaymentTransactions.isNotEmpty()) {
                                // Existing PAYMENT_STATUS rows are removed first so the screen
                                // never shows more than one payment section.
                                val listItemsToRemove = finalList.filter {
                                    it.type == TransactionDetailsType.PAYMENT_STATUS
                                }
                                if (listItemsToRemove.isNotEmpty()) {
                                    finalList.removeAll(listItemsToRemove)
                                }
                                // Stored here so retryCharge can find the last incomplete payment.
                                paymentTransactions = newPaymentTransactions
                                val paymentsStatuses = ArrayList<Pair<String, String>>()
                                // One row per payment, all with the same localized label, in the
                                // order the stream delivered them.
                                newPaymentTransactions.forEach {
                                    paymentsStatuses.add(
                                        app.baseContext.getLocalString(R.string.labels_cma_transaction_paymentStatus, language) to it.status.orEmpty()
                                    )
                                }
                                // The try-again row is added only when no payment is SUCCESS or
                                // PROCESSING; for statuses [FAILED, INCOMPLETE], the section gets
                                // two status rows plus a try-again row with an empty value.
                                val anyPaidOrProcessing =
                                    paymentTransactions.any { transaction ->
                                        transaction.status == "SUCCESS" ||
                                            transaction.status == "PROCESSING"
                                    }
                                if (!anyPaidOrProcessing) {
                                    app.baseContext.getLocalString(R.string.labels_cma_core_action_try_again, language).also {
                                        paymentsStatuses.add(it to "")
                                    }
                                }
                                finalList.add(
                                    TransactionDetailsItem(
                                        paymentsStatuses,
                                        TransactionDetailsType.PAYMENT_STATUS
                                    )
                                )
                                // Writes the transaction again together with the updated list.
                                setState(state.copy(transaction = transactionAndStringAndDictionaries.first.value, transactionDetailsList = finalList))
                            }
                        }
                    ).addTo(disposables)
                }
                // Publishes the freshly built list; payment rows show up only once the status
                // stream emits a non-empty list and adds them to this list.
                setState(state.copy(transaction = transactionAndStringAndDictionaries.first.value, transactionDetailsList = detailsList))
            }
        }
    }

    /**
     * Lets the injector hand back one object that is both an Observer of the combined Triple and a
     * Disposable, so subscribeWith's result can be passed to addTo.
     */
    interface Observers {
        interface GetTransactionDetails : Observer<Triple<ClmOptional<Transaction>, String, List<Dictionary>>>, Disposable
    }
}
