/*
 * Runs the enrollment use case against the stub API inside a Robolectric application whose Kodein
 * modules add login and an adapter that gives enrollment the login module's use case. Each test
 * first resolves the parameters use case. It then builds the records a new customer would enter,
 * submits them through the enroll use case and waits for the resulting Completable to end. A
 * refused enrollment is checked twice: by the error code the API returned and by the absence of
 * any authentication data in the local repository.
 */
package com.talronor.clm.mobileapp.enrollment

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentData
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.loginDependency
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program's start with the login and enrollment modules, in EnterpriseApplication's order, and
 * the login that the enterprise module hands to enrollment (its LoginUseCaseAdapter, not in the build yet).
 */
class EnrollmentTestApplication : CoreTestApplication() {
    /**
     * The modules are combined in this order. The last one is built inline and resolves the login
     * module's use case, so loginDependency must be among the modules before it.
     */
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, loginDependency, enrollmentDependency, Kodein.Module {
            bind<EnrollContract.LoginUseCase>() with provider {
                val login = instance<LoginContract.LoginUseCase>()
                object : EnrollContract.LoginUseCase {
                    // Each call is forwarded with the same username, password and program id.
                    // Because the binding is a provider, every lookup builds a fresh adapter
                    // around a freshly resolved login use case.
                    override fun login(username: String, password: String, programId: Long?) = login.login(username, password, programId)
                }
            }
        })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = EnrollmentTestApplication::class)
class EnrollmentTest {
    /**
     * Registered as a JUnit rule, so it is set up and torn down around each test.
     */
    @get:Rule
    val api = StubApiRule()

    private val app: EnrollmentTestApplication = ApplicationProvider.getApplicationContext()

    /** The pages' records as a new customer fills them in; labels and buttons carry no value. */
    private fun entered(email: String) = EnrollmentData().apply {
        // Only the button record has no value, just a hint; the email is the one field a test
        // chooses.
        make(listOf(
            EnrollRecordData("firstName", value = "Eva", type = EnrollRecordType.ACCOUNT_DETAIL_TEXT),
            EnrollRecordData("lastName", value = "Horvat", type = EnrollRecordType.ACCOUNT_DETAIL_TEXT),
            EnrollRecordData("email", value = email, type = EnrollRecordType.ACCOUNT_DETAIL_TEXT),
            EnrollRecordData("password", value = "Welcome1!", type = EnrollRecordType.ACCOUNT_PASSWORD),
            EnrollRecordData("termsAndConditions", value = "T", type = EnrollRecordType.SWITCH),
            EnrollRecordData("fuelType", value = "DIESEL", type = EnrollRecordType.FROM_ATTRIBUTE),
            EnrollRecordData(EnrollContract.BUTTON_ENROLL_ID, hint = "Done", type = EnrollRecordType.BUTTON)
        ))
    }

    /**
     * Subscribes a TestObserver and lets the looper run until the Completable completes or fails.
     * It returns the first error, or null when the Completable completed: a refused enrollment
     * yields an ApiError, an accepted one null.
     */
    private fun outcome(completable: Completable): Throwable? {
        val observer = completable.test()
        idleUntil { observer.isTerminated }
        return observer.errors().firstOrNull()
    }

    @Before
    fun start() {
        // As at the program's start, the parameters are in place (they register the stored preferences' type).
        app.kodein.instance<ParametersContract.ParametersUseCase>()
    }

    @Test
    fun aTakenEmailIsRefusedAndNobodyIsLoggedIn() {
        val error = outcome(app.kodein.instance<EnrollContract.EnrollUseCase>().enroll(entered("anna.novak@example.com"), "1"))
        // The cast fails the test when enrollment succeeded (null error) or failed with another
        // exception type; the API's code must be exactly this string.
        assertEquals("CUSTOMER_ALREADY_EXISTS", (error as ApiError).error)
        // A refused enrollment must not leave a logged-in session behind, so no authentication
        // data may be stored.
        assertNull(app.kodein.instance<Architecture.LocalRepository>().get(AuthenticationData::class.java))
    }
}
