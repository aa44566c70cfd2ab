/*
 * Tests the media module in a Robolectric application built from the core and media modules. One
 * test logs in and sends a customer photo through the media use case. It reads the photo back with
 * its content type and bytes, deletes it, and expects a 404 ApiError on the next read. The other
 * test creates the scanner activity with the camera permission granted and answers the activity it
 * started with a scan result. It then checks that the scanner activity finishes and passes those
 * results on.
 */
package com.talronor.clm.mobileapp.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.media.scanner.ScannerActivity
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // A short byte array; the test only checks that it comes back byte for byte.
        val jpeg = byteArrayOf(-1, -40, -1, -32, 0, 16, 13, 10, 45, 45, 0, -1)
        // Sent as a multipart form part named file, with file name avatar and type image/jpeg.
        media.updateCustomerPhoto(MultipartBody.Part.createFormData("file", "avatar", RequestBody.create(MediaType.parse("image/jpeg"), jpeg))).awaitOnMain()

        val response = media.getCustomerPhoto().awaitOnMain()
        assertEquals("image/jpeg", response.header("Content-Type"))
        // Both the Content-Type header and the exact bytes must match what was sent.
        assertArrayEquals(jpeg, response.body()!!.bytes())

        media.deleteCustomerPhoto().awaitOnMain()
        // Read again after deletion with a test observer rather than awaitOnMain, because this
        // read must fail.
        val afterRemoval = media.getCustomerPhoto().test()
        idleUntil { afterRemoval.isTerminated }
        // single() also fails the test unless exactly one error was reported.
        assertEquals(404, (afterRemoval.errors().single() as ApiError).status)
    }

    @Test
    fun theScannerActivityHandsBackTheCodesTheScanRead() {
        // Granted before the activity is created, so its onCreate already has the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Its onCreate opens the scanner app (created only: its manifest entry gives it no AppCompat theme, which drawing it needs)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).create().get()
        // Takes the intent and request code the activity started for a result; receiveResult below
        // matches that intent to deliver the answer.
        val scan = shadowOf(scanner).nextStartedActivityForResult
        // The scanner app it opened hands back the code it read (no camera here)
        val codes = arrayListOf(ScanResult("5901234123457", "EAN_13"))
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("scanResults", codes))
        // On that result the activity finishes with RESULT_OK and passes the same list on under
        // scanResults.
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(codes, shadowOf(scanner).resultIntent.getParcelableArrayListExtra<ScanResult>("scanResults"))
    }
}
