/*
 * Runs the news use case from the Kodein of an application built from core's and news's modules,
 * under Robolectric with the StubApiRule's server. Each update call is awaited on the main thread,
 * and the stored list and details are then read back through first(), which waits for the first
 * emitted value.
 */
package com.talronor.clm.mobileapp.news

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.idleUntil
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** News has no module in the program's list and no screen constant: its module runs beside core's. */
class NewsTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, newsDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = NewsTestApplication::class)
class NewsTest {
    @get:Rule
    val api = StubApiRule()

    private val app: NewsTestApplication = ApplicationProvider.getApplicationContext()

    /**
     * Returns the first value the stream delivers. The subscription writes each value into value,
     * idleUntil waits until one is set, and the subscription is disposed before returning.
     */
    private fun <T> Observable<T>.first(): T {
        var value: T? = null
        val disposable = subscribe { value = it }
        idleUntil { value != null }
        disposable.dispose()
        return value!!
    }

    @Test
    fun newsAreFetchedNewestFirstAndOpenedWithTheirDetails() {
        val useCase: NewsContract.NewsUseCase = app.kodein.instance()
        // Awaiting the update first means the read below sees the fetched list.
        useCase.updateNews().awaitOnMain()
        assertEquals(listOf("Cup draw", "Season opens"), useCase.getNews().first().map { it.title })
        // Details are fetched per id, apart from the list; getNewsDetails emits a wrapper whose
        // value is nullable, hence the !!.
        useCase.updateNewsDetails("n1").awaitOnMain()
        assertEquals("<p>The season opens on Saturday.</p>", useCase.getNewsDetails("n1").first().value!!.body)
    }
}
