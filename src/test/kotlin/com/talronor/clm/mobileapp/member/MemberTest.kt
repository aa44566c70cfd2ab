package com.talronor.clm.mobileapp.member

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.login.AccountTestApplication
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The member part's jobs through memberDependency as the program binds it, against the stub API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApplication::class)
class MemberTest {
    @get:Rule
    val api = StubApiRule()

    private val app: AccountTestApplication = ApplicationProvider.getApplicationContext()
    private val member: MemberContract.MemberUseCase by lazy { app.kodein.instance<MemberContract.MemberUseCase>() }
    private val anna get() = api.server.store.find("customers", "id", "1")

    /** The error of the completable once the main looper has run its steps, or null when it completed. */
    private fun outcome(completable: Completable): Throwable? {
        val observer = completable.test()
        idleUntil { observer.completions() + observer.errorCount() > 0 }
        observer.assertTerminated()
        return observer.errors().firstOrNull()
    }

    private fun <T> first(observable: Observable<T>, done: (T) -> Boolean = { true }): T {
        val observer = observable.test()
        idleUntil { observer.values().any(done) }
        return observer.values().first(done)
    }

    @Before
    fun logInAnna() {
        // As at the program's start, the parameters are in place (they register the stored preferences' type).
        app.kodein.instance<ParametersContract.ParametersUseCase>()
        app.kodein.instance<Architecture.LocalRepository>().removeAllDataExcept()
        assertNull(outcome(app.kodein.instance<LoginContract.LoginUseCase>().login("anna.novak@example.com", "Secret123!", 1L)))
    }

    @Test
    fun theProfileAddressIsSentWhileOthersStayOnThePhone() {
        assertNull(outcome(member.updateCustomer()))
        val addresses: AddressContract.AddressUseCase = app.kodein.instance()
        assertNull(outcome(addresses.addAddress(AddressImpl(name = "Work", street = "Dunajska", house = "5", city = "Maribor"))))
        val stored = first(addresses.observeCustomerAddresses()) { list -> list.any { it.name == "Work" } }
        assertEquals(1, stored.count { it.name == "Work" })

        val profileAddress = AddressImpl(id = 0L, street = "Celovska", house = "7", postalCode = "1000", city = "Ljubljana", country = "SI")
        assertNull(outcome(addresses.editAddress(profileAddress)))
        assertEquals("Celovska", anna["address"].asJsonObject["street"].asString)
        assertNotNull(outcome(addresses.deleteAddress(0L)))
    }
}
