/*
 * Exercises the payments use case, and the wallet link of the fulfillment use case, against the
 * StubApiRule's server. The application is built from the modules listed below plus two bindings
 * that the program takes from elsewhere. Before each test an activity is put in ActivityWrapper
 * and the customer is logged in. Tests then await use-case calls and check either the stored
 * payment methods or the HTTP error and the server's store. open() mounts a screen's fragment in a
 * fresh activity.
 */
package com.talronor.clm.mobileapp.payments

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobile.tracking.trackingDependency
import com.talronor.clm.mobileapp.click_and_collect.R
import com.talronor.clm.mobileapp.click_and_collect.bridge.CLMWebAppInterface
import com.talronor.clm.mobileapp.click_and_collect.bridge.ClickAndCollectContract
import com.talronor.clm.mobileapp.click_and_collect.bridge.ClickAndCollectScreen
import com.talronor.clm.mobileapp.click_and_collect.bridge.clickAndCollectDependency
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.fulfillmentDependency
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsScreen
import com.talronor.clm.mobileapp.fulfillment.R as FulfillmentR
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.locationDependency
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl
import com.talronor.clm.stub.payment.PaymentProviderDelegate
import io.reactivex.Completable
import io.reactivex.Observable
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.Serializable
import java.util.Base64

/** The program's start with the fulfillment, location, payments and click & collect modules, in EnterpriseApplication's order. */
class PaymentsTestApplication : CoreTestApplication() {
    /**
     * The getter builds a new array and new module objects on each read; core's module comes
     * first.
     */
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, fulfillmentDependency, locationDependency, trackingDependency, paymentDependency,
            clickAndCollectDependency, Kodein.Module {
                // Bound by the enterprise layer from the partner part (neither in the build yet): no partners
                bind<Observable<List<LocationContract.PartnerLocation>>>() with provider { Observable.just(emptyList<LocationContract.PartnerLocation>()) }
                // Bound by the OMV module in the program
                bind<LogoutListener>() with instance(object : LogoutListener {
                    // Completes at once, so logout goes ahead with no further step.
                    override fun onCallback() = Completable.complete()
                })
            })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PaymentsTestApplication::class)
class PaymentsTest {
    @get:Rule
    val api = StubApiRule()

    private val app: PaymentsTestApplication = ApplicationProvider.getApplicationContext()
    private val payments: PaymentContract.PaymentUseCase by lazy { app.kodein.instance<PaymentContract.PaymentUseCase>() }

    @Before
    fun logIn() {
        // Gives ActivityWrapper an activity before logIn runs; it is only created, not taken
        // through its lifecycle.
        app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        app.logIn()
    }

    /**
     * Blocks for the first emitted list of methods, sorted by id so the assertions do not depend
     * on stored order.
     */
    private fun methods() = payments.getPaymentMethods().blockingFirst().sortedBy { it.id }

    /** Opens a screen as the navigator does: its fragment in the program's activity, with the screen's argument. */
    private fun open(layoutId: Int, argument: Serializable? = null): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity's views are built with FullScreenDialog.
        controller.get().setTheme(com.talronor.clm.mobileapp.core.R.style.FullScreenDialog)
        val activity = controller.setup().get()
        app.kodein.instance<ActivityWrapper>().activity = activity
        // The activity is made the current one in ActivityWrapper first. commitNow then attaches
        // the fragment synchronously, so it is in place when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BaseFragment.newInstanceForTab(layoutId, argument)).commitNow()
        return activity
    }

    @Test
    fun paymentMethodsAreListedMadeDefaultAndRemoved() {
        // The fetch is awaited first, so methods() reads the server's list, with pm-1 expected as
        // default.
        payments.updatePaymentMethods().awaitOnMain()
        assertEquals(listOf("pm-1" to true, "pm-3" to false), methods().map { it.id to it.isDefault })

        // Making pm-3 default is expected to clear pm-1's flag in the stored list without a new
        // fetch.
        payments.editPaymentMethod("pm-3", PaymentContract.DefaultCardImpl(null, true)).awaitOnMain()
        assertEquals(listOf(false, true), methods().map { it.isDefault })

        // Deletes pm-1, the first after sorting, then fetches again, so pm-3's default flag comes
        // from the server.
        payments.deletePaymentMethod(methods()[0]).awaitOnMain()
        payments.updatePaymentMethods().awaitOnMain()
        assertEquals(listOf("pm-3" to true), methods().map { it.id to it.isDefault })
    }

    @Test
    fun chargingAnUnknownPaymentFailsWithTheApisError() {
        payments.updatePaymentMethods().awaitOnMain()
        // pay-99 is an id the server does not know; the charge is expected to fail with HTTP 404.
        val charge = payments.chargePayment(PaymentImpl(id = "pay-99"), 500).test()
        idleUntil { charge.isTerminated }
        charge.assertError { it is retrofit2.HttpException && it.code() == 404 }
        // The failed charge must leave the server's paymentCharges list empty.
        assertTrue(api.server.store.list("paymentCharges").size() == 0)
    }

    @Test
    fun anotherCustomersCardIsNotLinkedToGooglePay() {
        val cards: FulfillmentContract.FulfillmentUseCase = app.kodein.instance()
        // Linking this card number is expected to fail with HTTP 404.
        val link = cards.addCardToWallet("7001000000004").test()
        idleUntil { link.isTerminated }
        link.assertError { it is retrofit2.HttpException && it.code() == 404 }
    }
}
