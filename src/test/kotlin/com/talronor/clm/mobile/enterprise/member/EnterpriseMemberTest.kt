/*
 * Robolectric tests of My account and the screens its rows open, checked against the stub server's
 * customer with id 1. openMyAccount logs in and waits for her name and card number before any row
 * is tapped. pickAndCropAPhoto fakes the gallery and crop activities through Robolectric shadows:
 * each result is handed back to the activity only after its request has been started. Tests mostly
 * wait for a field on the server's customer record, or a new store entry, to change, because the
 * program sends its updates asynchronously.
 */
package com.talronor.clm.mobile.enterprise.member

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import org.robolectric.Shadows.shadowOf
import com.talronor.clm.mobile.enterprise.enterpriseActivity
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.talronor.clm.mobileapp.member.presentation.changepassword.ChangePasswordScreen
import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerScreen
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountScreen
import com.talronor.clm.mobileapp.member.presentation.requestIdentifier.RequestIdentifierScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The customer's own data in the enterprise program: My account and the screens its rows open, and the tier. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseMemberTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * A getter, so every read returns the store's customer as it is at that moment.
     */
    private val anna get() = api.server.store.find("customers", "id", "1")

    private fun openMyAccount(): MyAccountScreen {
        logInToEnterprise()
        openFromMoreMenu("My account")
        return awaitScreen<MyAccountScreen>().also { it.awaitTexts("Anna Novak", "7001000000011") }
    }

    /** The text the latest dialog shows in its [id] view, once shown. */
    private fun dialogText(id: Int): String {
        // The dialog shows asynchronously; the lookup on the next line assumes it exists and has a
        // TextView with this id.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    }

    @Test
    fun myAccountShowsTheServersCustomerAndCard() {
        openMyAccount().awaitTexts("Female", "12/04/1990", "anna.novak@example.com", "AN")
    }

    /** Adds a profile photo from My account: the gallery hands back the photo file [name], the cropper (stand-in) its cut. */
    private fun pickAndCropAPhoto(name: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granting the camera permission first means tapping the photo row is not interrupted by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openMyAccount().tapText("Add profile photo")
        val activity = enterpriseActivity()
        // The gallery hands back a photo; the cropper (stand-in) hands back its cut
        val photo = File(app.cacheDir, name)
        // A real 8×8 PNG is written so the program can read image bytes from the returned Uri; use
        // closes the stream.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The first activity started for a result must be the image chooser, identified by
        // CropImage's request code.
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, picker.requestCode)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropper = shadowOf(activity).nextStartedActivityForResult
        // After the gallery result, the program must start CropImageActivity by its class name.
        assertEquals(CropImageActivity::class.java.name, cropper.intent.component!!.className)
        // The crop result points back at the same photo file, which the program then uploads.
        shadowOf(activity).receiveResult(cropper.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(Uri.fromFile(photo), null)))
    }

    @Test
    fun aPickedAndCroppedPhotoBecomesTheAvatar() {
        pickAndCropAPhoto("holiday.png")
        // has() is checked first because the counter field may be missing until the server records
        // the first avatar upload; it must reach exactly 1.
        idleUntil { anna.has("sendAvatarAmount") && anna["sendAvatarAmount"].asInt == 1 }
        assertEquals(1, anna["sendAvatarAmount"].asInt)
    }

    @Test
    fun aPhotoWhoseNameTellsNoTypeBecomesTheAvatarToo() {
        // Neither the content resolver nor the name (no extension) tells the photo's type
        pickAndCropAPhoto("holiday")
        idleUntil { anna.has("sendAvatarAmount") && anna["sendAvatarAmount"].asInt == 1 }
        assertEquals(1, anna["sendAvatarAmount"].asInt)
    }

    @Test
    fun anEditedFullNameIsKeptByTheServerAndShown() {
        openMyAccount().tapText("Full name")
        val edit = awaitScreen<EditCustomerScreen>()
        // Clearing the last name must disable sending; the fixed wait on the next line lets
        // validation run first.
        edit.type(R.id.lastNameEditText, "")
        idleUntil(500) { false }
        assertFalse("an empty last name can't be sent", edit.findViewById<View>(R.id.editCustomerButton).isEnabled)
        edit.type(R.id.lastNameEditText, "Kranjc")
        idleUntil { edit.findViewById<View>(R.id.editCustomerButton).isEnabled }
        edit.tap(R.id.editCustomerButton)
        awaitScreen<MyAccountScreen>().awaitTexts("Anna Kranjc")
        assertEquals("Kranjc", anna["lastName"].asString)
        assertEquals("Ljubljana", anna["address"].asJsonObject["city"].asString)
    }

    @Test
    fun changingThePasswordNeedsTheOldOne() {
        openMyAccount().tapText("Change password")
        val screen = awaitScreen<ChangePasswordScreen>()
        // An old password that does not match makes the server refuse, which the program reports
        // in a dialog with a message.
        screen.type(R.id.passwordOld, "wrong")
        screen.type(R.id.passwordNew, "NewSecret9!")
        screen.tap(R.id.passwordButton)
        assertTrue(dialogText(R.id.description).isNotBlank())
        // The refused change must leave the server's password as it was.
        assertEquals("Secret123!", anna["password"].asString)
        // Closing the dialog returns the test to the same screen to try again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()

        // Only the old password is retyped; the new one is still "NewSecret9!" from the first
        // attempt.
        screen.type(R.id.passwordOld, "Secret123!")
        screen.tap(R.id.passwordButton)
        idleUntil { anna["password"].asString == "NewSecret9!" }
        assertEquals("NewSecret9!", anna["password"].asString)
    }

    @Test
    fun aRequestedCardIsRecorded() {
        openMyAccount().tapText("Request a card")
        awaitScreen<RequestIdentifierScreen>().tap(R.id.requestIdentifierButton)
        idleUntil { api.server.store.list("identifierRequests").size() > 0 }
        // single() also fails if the request was recorded more than once; the request must belong
        // to customer 1.
        assertEquals(1L, api.server.store.list("identifierRequests").single().asJsonObject["customerId"].asLong)
    }

    @Test
    fun theMoreMenuHeaderShowsTheTierAndTheNextOne() {
        logInToEnterprise()
        tapMenu("More")
        // The More menu's header must show her points, her tier and the next tier.
        awaitScreen<MoreMenuScreen>().awaitTexts("1250 pts", "Silver", "Gold")
    }
}
