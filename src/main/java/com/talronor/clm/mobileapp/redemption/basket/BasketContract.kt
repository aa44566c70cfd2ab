/*
 * Defines the contract for the basket redemption flow: view, view model and presenter interfaces
 * for the checkout, summary, confirmation, comment and promo code screens, plus the repository and
 * use case interfaces beneath them. Views expose user actions as Observable streams and receive a
 * state object through render, while presenters receive callbacks. The state, route and argument
 * types here are the data passed between those layers and screens. The two Parcelable argument
 * classes write fields to a Parcel and read them back in exactly the same order, so any field
 * change must be made to both methods together.
 */
package com.talronor.clm.mobileapp.redemption.basket

import android.os.Parcel
import android.os.Parcelable
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketOrderRequestExtendField
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionData
import com.talronor.clm.mobileapp.redemption.basket.data.Coupon
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderReward
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

/**
 * @suppress
 */
interface BasketContract {

    /**
     * The checkout screen is bound to BasketCheckoutPresenter and draws a BasketCheckoutViewState,
     * which carries the items, the transaction totals and the loading flag.
     */
    interface BasketCheckoutView : Architecture.Screen<BasketCheckoutPresenter>, BaseView {

        /**
         * Emits Any because only the fact of a tap matters; the items carry no data.
         */
        fun checkoutClicks(): Observable<Any>

        fun render(state: BasketCheckoutViewState)
        fun showEmptyBasketMessage()
    }

    /**
     * Each command returns Unit, so its effect can only be seen through the
     * BasketCheckoutViewState this view model publishes.
     */
    interface BasketCheckoutViewModel : Architecture.ViewModel<BasketCheckoutViewState> {
        fun deleteItem(item: BasketItem)
        fun observeBasket()
        fun clearAllItems()
        fun changeQuantity(item: BasketItem, quantity: Int)
        fun errorState(errorResult: ErrorResult)
        fun addItemToWishlist(item: BasketItem)
        fun clearExternalField()
    }

    /**
     * Receives user actions from the checkout screen as plain callbacks; the reward and promo
     * actions identify their target by a code string rather than an object.
     */
    interface BasketCheckoutPresenter : Architecture.Presenter {

        fun onQuantityChanged(item: BasketItem, quantity: Int)
        fun onDeleteClicked(item: BasketItem)
        fun onClearAllItems()
        fun onMoveToWishlistClicked(item: BasketItem)
        fun onRewardClicked(code: String)
        fun onPromoClicked()
        fun onChangePromoPressed(code: String)
        fun onRewardsTitleClicked()
        fun onDonationsTitleClicked()
        fun onBack()
    }


    /**
     * Every user action on the summary screen is exposed as its own click stream, and state comes
     * back only through render.
     */
    interface BasketSummaryView : Architecture.Screen<BasketSummaryPresenter>, BaseView {
        fun render(state: BasketSummaryViewState)
        fun orderClicks(): Observable<Any>
        fun addressChangeClicks(): Observable<Any>
        fun invoiceAddressClicks(): Observable<Any>
        fun paymentChangeClicks(): Observable<Any>
        fun commentClicks(): Observable<Any>
    }

    /**
     * order takes no arguments, so the items and addresses it works with are not supplied by the
     * caller.
     */
    interface BasketSummaryViewModel : Architecture.ViewModel<BasketSummaryViewState> {

        fun order()

    }

    interface BasketSummaryPresenter : Architecture.Presenter


    interface BasketConfirmationView : Architecture.Screen<BasketConfirmationPresenter>, BaseView {
        fun render(state: BasketSuccessfulTransactionState)
        fun doneClicks(): Observable<Any>
        fun rewardClicks(): Observable<Any>
    }

    /**
     * The two flags are exposed on both the confirmation view model and its presenter.
     */
    interface BasketConfirmationViewModel : Architecture.ViewModel<BasketSuccessfulTransactionState> {
        val donationArgument: Boolean
        val rewardArgument: Boolean
    }

    interface BasketConfirmationPresenter : Architecture.Presenter {
        fun onCouponClicked(coupon: Coupon)
        fun onContinueAnyClicked()
        fun onContinueDonationsClicked()
        fun onContinueRewardsClicked()

        val donationArgument: Boolean
        val rewardArgument: Boolean
    }

    /**
     * Unlike BasketUseCase, most of the mutating calls here return Unit rather than an Rx type,
     * and renewalItemBasket takes a whole Reward instead of a code.
     */
    interface BasketRepository : Architecture.LocalRepository {
        fun deleteItem(item: BasketItem)
        /**
         * deliveryAddress may be null. doSimulate passes straight through as a flag, and the
         * result arrives as a single BasketTransactionData.
         */
        fun order(basketItems: List<BasketItem>, deliveryAddress: OrderAddress?, doSimulate: Boolean): Single<BasketTransactionData>
        /**
         * Takes a success callback in addition to returning a Completable.
         */
        fun addToBasket(reward: Reward, pricePlanCode: String, success: () -> Unit): Completable
        fun renewalItemBasket(reward: Reward, pricePlanCode: String)
        fun changeQuantity(item: BasketItem, quantity: Int)
        fun clearBasket()
    }

    /**
     * Wraps basket operations in RxJava types so callers can compose them and choose threads.
     * Reads are exposed as streams that keep emitting (observeBasket, observeBasketItemsCount) or
     * as one-shot Singles (getItemsCount).
     */
    interface BasketUseCase {
        fun deleteItem(item: BasketItem): Completable
        fun observeBasket(): Observable<List<BasketItem>>
        fun changeQuantity(item: BasketItem, quantity: Int): Completable
        /**
         * Takes no address, unlike the repository's order. isAddressMandatory defaults to false
         * when omitted.
         */
        fun order(basketItems: List<BasketItem>, isAddressMandatory: Boolean = false): Single<BasketTransactionForScreen>
        fun addToBasket(reward: Reward, pricePlanCode: String, success: () -> Unit): Completable
        fun renewalItemBasket(rewardCode: String, pricePlanCode: String)
        fun clearBasket(): Completable
        fun getRewards(
            categories: List<String>,
            excludedRewards: List<String>,
            limit: Int,
        ): Observable<List<Reward>>
        fun saveComment(comment: String): Completable
        /**
         * Receives both the new and the old text together with a flag saying whether the promo
         * code is new.
         */
        fun savePromoCode(isNewPromoCode: Boolean, newComment: String, oldComment: String): Completable
        fun observeBasketItemsCount(): Observable<Int>
        fun getItemsCount(): Single<Int>
        fun observeBasketTransactionSimulations(): Observable<BasketTransactionForScreen>
        fun addToWishlist(item: BasketItem): Completable
        /**
         * Wraps the field in ClmOptional because RxJava 2 streams cannot emit null, so the absence
         * of a field still has to be an item.
         */
        fun getExternalBasketField(): Observable<ClmOptional<BasketOrderRequestExtendField>>
        fun clearExternalBasketField()
    }

    interface BasketCommentView : Architecture.Screen<BasketCommentPresenter>, BaseView {
        fun onSendCommentPressed(): Observable<Any>
        fun commentChanged(): Observable<String>


        fun render(state: BasketCommentViewState)
    }

    interface BasketCommentPresenter : Architecture.Presenter
    /**
     * newComment is a mutable property, so the text is held on the view model rather than passed
     * to sendComment; it has to be set before sendComment is called.
     */
    interface BasketCommentViewModel : Architecture.ViewModel<BasketCommentViewState> {
        var newComment: String

        fun sendComment()
    }

    interface BasketPromoCodeView : Architecture.Screen<BasketPromoCodePresenter>, BaseView {
        fun onSendPromoCodePressed(): Observable<Any>
        fun promoCodeChanged(): Observable<String>


        fun render(state: BasketPromoCodeViewState)
    }

    interface BasketPromoCodePresenter : Architecture.Presenter
    /**
     * As with comments, the promo code is staged in newPromoCode before sendPromoCode runs.
     */
    interface BasketPromoCodeViewModel : Architecture.ViewModel<BasketPromoCodeViewState> {
        var newPromoCode: String

        fun sendPromoCode()
    }


    /**
     * Defaults to an empty string when no previous comment exists.
     */
    data class BasketCommentViewState(val oldComment: String = "")

    data class BasketPromoCodeViewState(val oldCode: String = "")

    /**
     * Some fields are var, so a state instance can be changed in place after creation. Because
     * this is a data class, those changes also alter equals and hashCode. A fresh state starts in
     * LOADING with no transaction and no items.
     */
    data class BasketCheckoutViewState(
        var basketItems: List<BasketItem> = emptyList(),
        val basketTransaction: BasketTransactionForScreen? = null,
        val defaultCurrencySymbol: String? = null,
        val dataState: BasketCheckoutDataState = BasketCheckoutDataState.LOADING,
        var isGuest: Boolean = false,
        val pointTypes: List<Dictionary> = emptyList(),
        val extendField: BasketOrderRequestExtendField? = null,
        var proposedRewards: List<Reward> = emptyList()
    )

    /**
     * Only two phases exist, so any state that is not LOADING is READY.
     */
    enum class BasketCheckoutDataState {
        LOADING, READY,
    }

    /**
     * transactionSuccessful and paymentCreateSuccessful are nullable Booleans, so each can hold
     * null as well as true or false. choosePayment defaults to a ChoosePayment with both strings
     * empty.
     */
    data class BasketSummaryViewState(
        var basketItems: List<BasketItem> = emptyList(),
        val donationsCategoryCode: String = "9706001",
        val donationsInBasket: Boolean = false,
        val rewardsInBasket: Boolean = false,
        val basketTransaction: BasketTransactionForScreen? = null,
        val deliveryAddress: OrderAddress? = null,
        val invoiceAddress: OrderAddress? = null,
        val transactionSuccessful: Boolean? = null,
        val defaultCurrencySymbol: String? = null,
        val choosePayment: ChoosePayment = ChoosePayment("", ""),
        val paymentCreateSuccessful: Boolean? = null,
        val extendField: BasketOrderRequestExtendField? = null
    )

    /**
     * Holds a payment method identifier together with the text shown as its last four characters.
     */
    data class ChoosePayment(
        val identifier: String,
        val last4: String,
    )

    /**
     * nextAction is nullable, so a payment may have no follow-up step.
     */
    data class BasketPayment(
        val id: String,
        val status: String,
        val nextAction: BasketNextAction?,
    )

    data class BasketNextAction(
        val type: String,
        val clientSecret: String,
        val url: String,
    )

    /**
     * isPaymentMustCreate defaults to false, so only callers that pass it explicitly set it.
     */
    data class BasketSuccessfulTransactionState(
        val orderId: Long,
        val coupons: List<Coupon>,
        val isPaymentMustCreate: Boolean = false,
    )

    /**
     * Screens depend on this interface rather than on a concrete class;
     * BasketTransactionForScreenImpl below implements it.
     */
    interface BasketTransactionForScreen {
        val orderId: Long
        val moneyPrice: Double
        val pointBalancesPrice: List<BasketPointBalance>
        val moneyDiscount: Double
        val pointBalancesBonus: List<BasketPointBalance>
        val issuedCoupons: List<Coupon>
        val errorMessage: String?
        val transactionId: Long
    }

    /**
     * The price and bonus fields are declared var here even though the interface declares them
     * val. Kotlin allows a var to override a val, so holders of the concrete type can change them
     * while holders of the interface cannot. Every field defaults to zero or empty.
     */
    data class BasketTransactionForScreenImpl(
        override var moneyPrice: Double = 0.0,
        override var pointBalancesPrice: List<BasketPointBalance> = emptyList(),
        override var moneyDiscount: Double = 0.0,
        override var pointBalancesBonus: List<BasketPointBalance> = emptyList(),
        override val issuedCoupons: List<Coupon> = emptyList(),
        override val errorMessage: String? = null,
        override val orderId: Long = 0,
        override val transactionId: Long = 0,
    ) : BasketTransactionForScreen

    /**
     * Routes without data are objects and routes with arguments are classes. Deserializing a
     * Kotlin object without readResolve yields a new instance, so routes should be matched with
     * `is` rather than by identity.
     */
    open class BasketRoute : Serializable {
        object BasketCheckoutRoute : BasketRoute()
        object BasketSummaryRoute : BasketRoute()
        /**
         * isDelivery defaults to true when not given.
         */
        class BasketChangeAddressRoute(val isDelivery: Boolean = true) : BasketRoute()
        object BasketHomeRoute : BasketRoute()
        class BasketPromoCodeRoute(val oldCode: String = "") : BasketRoute()
        class BasketCommentRoute(val oldComment: String = "") : BasketRoute()
        object BasketRewardsRoute : BasketRoute()
        object BasketDonationsRoute : BasketRoute()
        object BasketChangePaymentRoute : BasketRoute()
        /**
         * rewardDetailsArgs is var, so it can be replaced after the route is built.
         */
        class BasketRewardDetailsRoute(var rewardDetailsArgs: RewardContract.RewardDetailsArgs) : BasketRoute()
        class BasketConfirmationRoute(val confirmationArgs: BasketConfirmationArgs) : BasketRoute()
        class BasketCouponRoute(val couponId: Long) : BasketRoute()

        /**
         * The payment routes below all carry PaymentConfirmationArgs; only PaymentRedirectUrlRoute
         * adds anything, the url.
         */
        class PaymentConfirmationRoute(val confirmationArgs: PaymentConfirmationArgs) : BasketRoute()

        class PaymentProcessingRoute(val confirmationArgs: PaymentConfirmationArgs): BasketRoute()
        class PaymentDeclinedRoute(val confirmationArgs: PaymentConfirmationArgs): BasketRoute()

        class PaymentUseSdkRoute(val confirmationArgs: PaymentConfirmationArgs) : BasketRoute()

        class PaymentRedirectUrlRoute(
            val confirmationArgs: PaymentConfirmationArgs,
            val url: String,
        ) : BasketRoute()

        /**
         * This is a plain class with no fields, so two instances are equal only when they are the
         * same object.
         */
        class TransactionPaymentDetailsRoute : BasketRoute()


    }

    /**
     * Implements both Parcelable and Serializable, so it can travel by either mechanism. coupons
     * is var and can be swapped after construction.
     */
    data class BasketConfirmationArgs(
        val transactionId: Long,
        var coupons: List<Coupon>,
        val isPaymentMustCreate: Boolean = false,
        val donationsInBasket: Boolean = false,
        val rewardsInBasket: Boolean = false,
    ) : Parcelable,
        Serializable {

        /**
         * Naming the companion CREATOR makes Kotlin emit a static field called CREATOR, which is
         * where the Android Parcelable machinery looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<BasketConfirmationArgs> {
            override fun createFromParcel(parcel: Parcel) : BasketConfirmationArgs {
                // The reads mirror writeToParcel exactly: a long, a coupon count, the coupons,
                // then three flags.
                val transactionId = parcel.readLong()
                val list: ArrayList<Coupon> = arrayListOf()
                val itemsSize = parcel.readInt()
                // A count of 0 yields an empty list. A count of 2 makes two consecutive
                // Coupon.CREATOR reads from the same parcel position.
                for (i in 0 until itemsSize) {
                    list.add(Coupon.CREATOR.createFromParcel(parcel))
                }
                // Booleans are stored as ints, and any nonzero value reads back as true.
                val isPaymentMust = parcel.readInt() != 0
                val donations = parcel.readInt() != 0
                val rewards = parcel.readInt() != 0
                return BasketConfirmationArgs(transactionId, list, isPaymentMust, donations, rewards)
            }

            override fun newArray(size: Int): Array<BasketConfirmationArgs?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(transactionId)
            // The size goes before the coupons so the reader knows how many to read back.
            parcel.writeInt(coupons.size)
            coupons.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(if (isPaymentMustCreate) 1 else 0)
            parcel.writeInt(if (donationsInBasket) 1 else 0)
            parcel.writeInt(if (rewardsInBasket) 1 else 0)
        }
    }


    data class PaymentConfirmationArgs(
        var coupons: List<Coupon>?,
        var transactionId: Long,
        val amount: Long,
        val isPaymentMustCreate: Boolean = false,
        var paymentId: String = "",
        val isTransaction: Boolean = false
    ) : Parcelable,
        Serializable {

        companion object CREATOR : Parcelable.Creator<PaymentConfirmationArgs> {
            override fun createFromParcel(parcel: Parcel) : PaymentConfirmationArgs {
                // a leading 0 marks a null coupon list
                val list: ArrayList<Coupon>? = if (parcel.readInt() == 0) null else {
                    // Inside the non-null branch, the count comes next, followed by that many
                    // coupons.
                    arrayListOf<Coupon>().also { list ->
                        val itemsSize = parcel.readInt()
                        for (i in 0 until itemsSize) {
                            list.add(Coupon.CREATOR.createFromParcel(parcel))
                        }
                    }

                }
                // Kotlin evaluates these arguments left to right, so the reads run in the same
                // order as the writes: transactionId, amount, the payment flag, paymentId,
                // isTransaction. The !! holds because writeToParcel always writes paymentId, which
                // is a non-null String.
                return PaymentConfirmationArgs(
                    list,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentConfirmationArgs?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes 0 for a null list, or 1 followed by the size and the coupons, matching the
            // check in createFromParcel.
            if (coupons == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The !! is needed because coupons is a var property, which Kotlin will not
                // smart-cast after the null check.
                parcel.writeInt(coupons!!.size)
                coupons!!.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeLong(transactionId)
            parcel.writeLong(amount)
            parcel.writeInt(if (isPaymentMustCreate) 1 else 0)
            parcel.writeString(paymentId)
            parcel.writeInt(if (isTransaction) 1 else 0)
        }
    }


    /**
     * Adds partner to OrderReward and passes the other three values straight to its constructor.
     */
    class CloudOrderReward(pricePlanCode: String, quantity: Int, points: Long?, val partner: String) :
        OrderReward(pricePlanCode, quantity, points)

    /**
     * These are plain val rather than const, so Java callers reach them through getters on the
     * Companion instance.
     */
    companion object {
        val BASKET_TAG = "BasketTag"
        val UPDATE_COUPONS_FORCED = "updateCoupons"
        val UPDATE_CUSTOMER_FORCED = "updateCustomer"
        val UPDATE_BALANCES_FORCED = "updateBalances"
        val UPDATE_PAYMENT_TAG = "UPDATE_PAYMENT_TAG"
        val PAYMENT_CREATE = "PAYMENT_CREATE"
        val BASKET_PAYMENT_GET = "BASKET_PAYMENT_GET"
        val BASKET_PAYMENT_STATUS = "BASKET_PAYMENT_STATUS"
        val PAYMENT_CHARGE = "PAYMENT_CHARGE"
        val SELECT_PAYMENT_METHOD = "PAYMENT_CHARGE"
        val UPDATE_TRANSACTION_FORCED = "UPDATE_TRANSACTION_FORCED"
        val DELIVERY_ADRESS = "DELIVERY_ADRESS"
        val INVOICE_ADDRESS = "INVOICE_ADDRESS"
        val HOME_DELIVERY_METHOD = "H"
        val REDIRECT_URL = "redirect_url"
        val USE_SDK = "use_stripe_sdk"
        val CHANGE_PROMO_CODE_ITEM_TYPE = 1
    }
}
