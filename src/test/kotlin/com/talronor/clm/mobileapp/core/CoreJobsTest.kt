package com.talronor.clm.mobileapp.core

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.JsonObject
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.model.search.RecentSearchEntry
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.domain.otp.OtpManager
import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProvider
import com.talronor.clm.mobileapp.core.domain.theme.ThemingContract
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Core's jobs, through core's module as bound: one-time SMS code, search and filter, the palette. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class CoreJobsTest {
    @get:Rule
    val api = StubApiRule()

    private val app: CoreTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun aCallThatNeedsAnOtpWaitsForTheCodeThenCompletes() {
        val otp: OtpContract.OtpUseCase = app.kodein.instance()
        var calls = 0
        val call = Completable.defer { if (calls++ == 0) Completable.error(ApiError.RequiredOtpError()) else Completable.complete() }
        val events = otp.handleOtp(call, CompositeDisposable()).test()

        events.assertValue(OtpContract.OtpEvent.OtpEventRequired).assertNotComplete()
        val handler = app.kodein.instance<OtpManager>().getOtpHandler()!!
        handler.otpSingle!!.test().assertComplete()
        handler.success(true)
        events.assertComplete()
        assertEquals(2, calls)

        // Any other error passes straight on, with no code asked for.
        otp.handleOtp(Completable.error(IllegalStateException()), CompositeDisposable()).test()
            .assertNoValues().assertError(IllegalStateException::class.java)
    }

    @Test
    fun theSmsWithTheCodeReachesTheListener() {
        val regex: Regex = app.kodein.instance(OtpPresenterContract.OTP_SMS_REGEX)
        assertTrue(regex.matches("Code: 482913"))
        assertFalse(regex.matches("Code: 48291"))

        val sms: SmsVerificationCodeProvider = app.kodein.instance()
        val received = mutableListOf<String?>()
        var failures = 0
        sms.observeSmsReceiverForNumber(null, object : SmsVerificationCodeProvider.SmsListener {
            override fun onSmsReceived(message: String?) { received += message }
            override fun onSmsMaybeFailure() { failures++ }
            override fun onSmsUserConsentSuccess() {}
            override fun onTimeout() {}
            override fun onSmsUserConsentFailure(exception: Throwable) {}
            override fun onSmsUserConsentCancelled() {}
        })
        val callback = sms as Architecture.CLMCallback
        callback.activityResult(SmsVerificationCodeProvider.SMS_CONSENT_REQUEST, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code: 482913"))
        callback.activityResult(SmsVerificationCodeProvider.SMS_CONSENT_REQUEST, Activity.RESULT_CANCELED, null)

        assertEquals(listOf<String?>("Code: 482913"), received)
        assertEquals(1, failures)
    }

    @Test
    fun recentSearchesAreKeptPerComponentOnceEach() {
        val search: SearchContract.SearchUseCase = app.kodein.instance()
        search.saveRecentSearch("rewards", "fuel").awaitOnMain()
        search.saveRecentSearch("rewards", "fuel").awaitOnMain()
        search.saveRecentSearch("rewards", "coffee").awaitOnMain()
        search.saveRecentSearch("offers", "wash").awaitOnMain()

        assertEquals(setOf("fuel", "coffee"), search.getRecentSearches("rewards").awaitOnMain().map { it.title }.toSet())
        assertEquals(listOf("wash"), search.getRecentSearches("offers").awaitOnMain().map { it.title })
    }

    @Test
    fun filterPredicatesCombineAndSort() {
        val search: SearchContract.SearchUseCase = app.kodein.instance()
        listOf("fuel 95", "Fuel diesel", "coffee").forEach { search.saveRecentSearch("rewards", it).awaitOnMain() }
        search.saveRecentSearch("offers", "fuel card").awaitOnMain()
        val predicates: PredicateFactory = app.kodein.instance()
        val local: Architecture.LocalRepository = app.kodein.instance()

        val fuelRewards = predicates.sort(
            predicates.and(predicates.equal(RecentSearchEntry.COMPONENT_TAG, "rewards"), predicates.contains("query", "fuel")),
            "query", Order.DESCENDING)
        assertEquals(listOf("fuel 95", "Fuel diesel"), local.getList(RecentSearchEntry::class.java, fuelRewards).map { it.query })
        val either = predicates.or(predicates.equal("query", "coffee"), predicates.equal("query", "fuel card"))
        assertEquals(setOf("coffee", "fuel card"), local.getList(RecentSearchEntry::class.java, either).map { it.query }.toSet())
    }

    @Test
    fun theServerPaletteReplacesTheBuiltInColours() {
        api.server.store.data.getAsJsonArray("colorPalette").add(JsonObject().apply {
            addProperty("code", "error"); addProperty("value", "not a colour")
        })
        val theming: ThemingContract.ThemingUseCase = app.kodein.instance()
        val colors: CLMColorContainer = app.kodein.instance()
        val builtInError = colors.colorPalette["error"]
        var synchronized = false
        theming.synchronizeColorPalette().andThen(theming.initializeColorPalette()).subscribe { synchronized = true }
        idleUntil { synchronized }

        assertTrue(synchronized)
        assertEquals(Color.parseColor("#1F4E9A"), colors.colorPalette["primary"])
        assertEquals(Color.parseColor("#F2B705"), colors.colorPalette["secondary"])
        assertNotNull(builtInError)
        assertEquals(builtInError, colors.colorPalette["error"])
        assertNull(colors.colorPalette["unknown"])
    }
}
