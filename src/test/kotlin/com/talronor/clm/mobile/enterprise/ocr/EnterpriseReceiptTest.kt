/*
 * Robolectric tests of the receipts tab, the third tab of Transactions, against the stub server's
 * receipts for customer "1". The tests treat her two stored receipts as the baseline, so a sent
 * photo makes three. openReceipts grants permissions, logs in and waits until the tab lists her
 * receipts. returnTo wraps each activity result in a pause and a resume, the order in which
 * Android delivers results. cropAPhoto feeds back a gallery photo whose JPEG bytes the shadow
 * content resolver serves, runs the real crop activity on the program's crop intent, and returns
 * the confirmation dialog. Tests then send or cancel, and check the server's count and statuses.
 */
package com.talronor.clm.mobile.enterprise.ocr

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.enterpriseActivity
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptDetailsDialog
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptListScreen
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Receipts in the enterprise program: the transactions' receipts tab, a photo picked, cropped and sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseReceiptTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Filtering compares the customer id as a string, so a number 1 in the store also matches "1".
     */
    private fun customersReceipts() = api.server.store.list("receipts").map { it.asJsonObject }.filter { it["customerId"].asString == "1" }

    /** The receipts tab of the transactions (more menu), once it lists the seed customer's receipts. */
    private fun openReceipts(): ReceiptListScreen {
        // Both permissions are granted before login, so adding a receipt does not stop on a
        // permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        logInToEnterprise()
        openFromMoreMenu("Transactions")
        val transactions = awaitScreen<EnterpriseTransactionScreen>()
        // Index 2 is the receipts tab; clicking its view changes the tab the way a user tap would.
        transactions.findViewById<TabLayout>(R.id.transactionTabLayout).getTabAt(2)!!.view.performClick()
        idleUntil { transactions.findViewById<ViewPager>(R.id.transactionViewPager).currentItem == 2 }
        // The list is a fragment inside the pager, so it may be created only after the page
        // changes.
        idleUntil { transactions.find { it is ReceiptListScreen } != null }
        return (transactions.find { it is ReceiptListScreen } as ReceiptListScreen).apply { awaitTexts("Recognized", "Not recognized") }
    }

    /** An activity that [activity] started hands back its result as Android does: paused meanwhile, resumed after. */
    private fun returnTo(activity: BaseActivity, deliver: () -> Unit) {
        // Pausing first matches Android, which pauses an activity before another activity returns
        // a result to it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        deliver()
        // Robolectric reaches Activity.performResume by reflection with false and "result" as its
        // arguments, so resume code such as pending result handling runs.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "result"))
        // The fixed wait lets work started by the result and the resume settle.
        idleUntil(500) { false }
    }

    /** Taps add on [receipts]: the gallery hands back a photo of the receipt, the crop screen its cut; returns the dialog that asks before sending it. */
    private fun cropAPhoto(receipts: ReceiptListScreen, activity: BaseActivity): ReceiptDetailsDialog {
        receipts.tap(R.id.addReceiptButton)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, picker.requestCode)
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A41")
        // A white 30×60 bitmap compressed as JPEG at quality 90 provides real image bytes for the
        // crop screen to load.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(jpeg.toByteArray()))
        returnTo(activity) { shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo)) }
        val crop = shadowOf(activity).nextStartedActivityForResult
        // setup() takes the real CropImageActivity, built from the program's own intent, through
        // create, start and resume; its shadow then holds the result code and intent it set.
        val cropped = shadowOf(Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get())
        returnTo(activity) { shadowOf(activity).receiveResult(crop.intent, cropped.resultCode, cropped.resultIntent) }
        // The dialog is a fragment added after the crop result; single() also fails the test if it
        // was added twice.
        idleUntil { activity.supportFragmentManager.fragments.any { it is ReceiptDetailsDialog } }
        return activity.supportFragmentManager.fragments.filterIsInstance<ReceiptDetailsDialog>().single()
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsCroppedSentAndListed() {
        val receipts = openReceipts()
        // The screen asks before sending the photo.
        cropAPhoto(receipts, enterpriseActivity()).rootView.tap(R.id.receiptSendButton)
        // Her two seeded receipts plus the one sent make 3.
        idleUntil { customersReceipts().size == 3 }
        val sent = customersReceipts().last()
        assertEquals("SENT", sent["status"].asString)
        // The image type stored is "image/jpeg", matching the JPEG bytes served for the photo.
        assertEquals("image/jpeg", sent["imageType"].asString)
        // The list refreshes to show the new "Sent" entry next to the earlier statuses.
        receipts.awaitTexts("Sent", "Recognized", "Not recognized")
    }

    @Test
    fun aPhotoAskedAboutWhileTheScreenTurnsIsStillSent() {
        val receipts = openReceipts()
        val activity = enterpriseActivity()
        cropAPhoto(receipts, activity)
        // The screen turns: Android makes the activity and the dialog anew.
        activity.recreate()
        // turned() returns the dialog only from an activity other than the old one; runCatching
        // keeps a failing lookup during the change from ending the wait.
        fun turned() = runCatching { enterpriseActivity() }.getOrNull()?.takeIf { it !== activity }
            ?.supportFragmentManager?.fragments?.filterIsInstance<ReceiptDetailsDialog>()?.singleOrNull()
        idleUntil { turned() != null }
        // The send button is tapped on the dialog that was rebuilt with the new activity.
        turned()!!.rootView.tap(R.id.receiptSendButton)
        idleUntil { customersReceipts().size == 3 }
        assertEquals(3, customersReceipts().size)
        assertEquals("SENT", customersReceipts().last()["status"].asString)
    }

    @Test
    fun aGalleryLeftWithoutAPhotoSendsNothing() {
        val receipts = openReceipts()
        val activity = enterpriseActivity()
        receipts.tap(R.id.addReceiptButton)
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A cancelled result with no data is what a gallery closed without picking returns.
        returnTo(activity) { shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null) }
        // No crop activity may start after the cancelled pick.
        assertNull("no crop screen opens", shadowOf(activity).nextStartedActivityForResult)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ReceiptDetailsDialog })
        // The count stays at her 2 receipts, and no "Sent" entry appears.
        assertEquals(2, customersReceipts().size)
        assertTrue(receipts.texts().toString(), "Sent" !in receipts.texts())
    }
}
