/*
 * Tests the CMS and CMS navigation use cases against the stub API, with core's module and both cms
 * modules joined. Before each test a bare activity is put into ActivityWrapper, since the CMS
 * headers come from its resources, and the local store is opened. The io helper runs a blocking Rx
 * call on a worker thread while the test thread pumps the main looper. The chains deliver on the
 * main thread, so blocking that thread would stop them from finishing. The tests cover the stored
 * language configuration, navigation fetched in the phone's language and then deleted, and an
 * unknown alias failing.
 */
package com.talronor.clm.mobileapp.cms

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.cms_navigation.CmsNavigationContract
import com.talronor.clm.mobileapp.cms_navigation.cmsNavigationDependency
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.coreDependency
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
import java.util.Locale

/** The program's start with the cms modules, in EnterpriseApplication's order. */
class CmsTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, cmsDependency, cmsNavigationDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CmsTestApplication::class)
class CmsTest {
    @get:Rule
    val api = StubApiRule()

    private val app: CmsTestApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun activity() {
        // The CMS headers (key, project) are read from the resources of the running activity
        app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The local store opens at the activity's start (RootViewModel)
        app.kodein.instance<Architecture.LocalRepository>().init()
    }

    /**
     * No time limit applies: the loop ends only when the worker thread ends.
     */
    private fun <T> io(block: () -> T): T {
        // Rx work observed on the main thread: let the looper run until the stream ends
        var result: Result<T>? = null
        // runCatching keeps an exception as a value, so it is rethrown on the test thread instead
        // of ending the worker unseen.
        Thread { result = runCatching(block) }.apply { start() }.also {
            // Once isAlive reports the thread ended, the worker's write of result is visible here,
            // so result is set after the loop.
            while (it.isAlive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }
        return result!!.getOrThrow()
    }

    @Test
    fun languageConfigurationIsStoredAndPicksThePhoneLanguage() {
        val useCase: CmsContract.UseCase = app.kodein.instance()
        io { useCase.updateCmsLanguageConfiguration().blockingAwait() }
        val repository: CmsContract.CmsRepository = app.kodein.instance()
        Locale.setDefault(Locale("sl", "SI"))
        assertEquals("sl-SI", repository.getIsoLanguageCode().blockingGet())
        Locale.setDefault(Locale("de", "AT"))
        // For sl-SI the repository answers sl-SI, while for de-AT it answers en-GB.
        assertEquals("en-GB", repository.getIsoLanguageCode().blockingGet())
    }

    @Test
    fun navigationIsFetchedInTheLanguageAndDeleted() {
        // The locale is set before the configuration is updated, so navigation is fetched in
        // Slovenian, giving "Domov" and its items.
        Locale.setDefault(Locale("sl", "SI"))
        io { app.kodein.instance<CmsContract.UseCase>().updateCmsLanguageConfiguration().blockingAwait() }
        val useCase: CmsNavigationContract.UseCase = app.kodein.instance()
        io { useCase.updateNavigation(CmsNavigationContract.HOME_NAVIGATION_ALIAS).blockingAwait() }
        val navigation = useCase.getNavigation(CmsNavigationContract.HOME_NAVIGATION_ALIAS).blockingFirst().value!!
        assertEquals("Domov", navigation.name)
        // Items are sorted by order before comparing, so the stored order of items does not
        // matter.
        assertEquals(listOf("Točke", "Ponudbe", "Kuponi"), navigation.navigationItems.sortedBy { it.order }.map { it.name })
        io { useCase.deleteNavigation(CmsNavigationContract.HOME_NAVIGATION_ALIAS).blockingAwait() }
        assertTrue(useCase.getNavigation(CmsNavigationContract.HOME_NAVIGATION_ALIAS).blockingFirst().value == null)
    }

    @Test
    fun unknownNavigationFailsWithTheApiError() {
        val useCase: CmsNavigationContract.UseCase = app.kodein.instance()
        // The inner runCatching turns the failure into the returned value, so io hands back the
        // exception instead of rethrowing it.
        val error = io { runCatching { useCase.updateNavigation("no_such_alias").blockingAwait() }.exceptionOrNull() }
        assertTrue(error.toString(), error.toString().contains("No navigation with alias no_such_alias"))
    }
}
