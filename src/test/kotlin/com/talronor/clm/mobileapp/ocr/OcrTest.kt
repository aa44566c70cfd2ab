/*
 * Drives the receipts use case against the StubApiRule's server after logging in before each test.
 * Uploads and decisions are checked directly in the server's store, through status() or find.
 * Listed receipts are read through getReceipts once updateReceipts has been awaited. Expected
 * failures are taken from a test observer and cast to ApiError, so their error code and HTTP
 * status can be checked.
 */
package com.talronor.clm.mobileapp.ocr

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

/** The program's start with the receipts module, in EnterpriseApplication's order. */
class OcrTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, ocrDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = OcrTestApplication::class)
class OcrTest {
    @get:Rule
    val api = StubApiRule()

    private val app: OcrTestApplication = ApplicationProvider.getApplicationContext()
    private val ocr: OcrContract.OcrUseCase by lazy { app.kodein.instance<OcrContract.OcrUseCase>() }

    /**
     * Once at least one list has been emitted, returns the last one the test observer holds; an
     * emission that arrives before the check wins over the first.
     */
    private fun stored(): List<Receipt> {
        val observer = ocr.getReceipts().test()
        idleUntil { observer.valueCount() > 0 }
        return observer.values().last()
    }

    /**
     * Reads a receipt's status straight from the server's stored receipts, looked up by id.
     */
    private fun status(id: String) = api.server.store.find("receipts", "id", id)["status"].asString

    @Before
    fun logIn() {
        // Resolved only so that the parameters use case is created before app.logIn; the instance
        // itself is discarded.
        app.kodein.instance<ParametersContract.ParametersUseCase>()
        app.logIn()
    }

    @Test
    fun aScannedReceiptIsUploadedAndListedNewestFirst() {
        // Arbitrary bytes: the test checks only that the server keeps exactly these under image.
        val photo = byteArrayOf(-1, -40, -1, -37, 13, 10, 0, 7)
        // Sent as a multipart part named file with an image/jpeg media type, and an empty string
        // as the second argument.
        ocr.uploadReceipt(MultipartBody.Part.createFormData("file", "receipt", RequestBody.create(MediaType.parse("image/jpeg"), photo)), "").awaitOnMain()
        // R-2002 is the id the server is expected to give the new receipt.
        val uploaded = api.server.store.find("receipts", "id", "R-2002")
        assertEquals("SENT", uploaded["status"].asString)
        // The server keeps the image as Base64 text, so decoding it must give back the uploaded
        // bytes unchanged.
        assertArrayEquals(photo, Base64.getDecoder().decode(uploaded["image"].asString))

        ocr.updateReceipts().awaitOnMain()
        val receipts = stored()
        // Only the customer's own receipts, newest first, each with its date ready for search.
        assertEquals(listOf("R-2002", "R-1002", "R-1001"), receipts.map { it.id })
        assertEquals(true, receipts.all { !it.creationDateString.isNullOrEmpty() })
    }

    @Test
    fun onlyAnOpenReceiptOfTheCustomerCanBeDecided() {
        // Cancels the receipt and returns its single error. single() fails the test if there is no
        // error or more than one, and the cast fails it if the error is not an ApiError.
        fun error(id: String): ApiError {
            val observer = ocr.receiptCanceled(id).test()
            idleUntil { observer.isTerminated }
            return observer.errors().single() as ApiError
        }
        // The first cancel of R-1002 must succeed and leave CANCELED on the server. Cancelling it
        // again is then expected to fail with RECEIPT_WRONG_STATUS.
        ocr.receiptCanceled("R-1002").awaitOnMain()
        assertEquals("CANCELED", status("R-1002"))
        assertEquals("RECEIPT_WRONG_STATUS", error("R-1002").error)
        // R-2001 is expected to give HTTP 404, not a status error.
        assertEquals(404, error("R-2001").status)
    }
}
