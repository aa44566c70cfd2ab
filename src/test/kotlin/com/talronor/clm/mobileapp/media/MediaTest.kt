package com.talronor.clm.mobileapp.media

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.idleUntil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talronor.clm.mobileapp.core.data.model.error.ApiError

/** The program's start with the media module, in EnterpriseApplication's order. */
class MediaTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, mediaDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MediaTestApplication::class)
class MediaTest {
    @get:Rule
    val api = StubApiRule()

    private val app: MediaTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun theCustomersPictureIsSentReadBackAndRemoved() {
        app.logIn()
        val media: MediaContract.MediaUseCase = app.kodein.instance()
        val jpeg = byteArrayOf(-1, -40, -1, -32, 0, 16, 13, 10, 45, 45, 0, -1)
        media.updateCustomerPhoto(MultipartBody.Part.createFormData("file", "avatar", RequestBody.create(MediaType.parse("image/jpeg"), jpeg))).awaitOnMain()

        val response = media.getCustomerPhoto().awaitOnMain()
        assertEquals("image/jpeg", response.header("Content-Type"))
        assertArrayEquals(jpeg, response.body()!!.bytes())

        media.deleteCustomerPhoto().awaitOnMain()
        val afterRemoval = media.getCustomerPhoto().test()
        idleUntil { afterRemoval.isTerminated }
        assertEquals(404, (afterRemoval.errors().single() as ApiError).status)
    }
}
