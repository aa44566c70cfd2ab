/*
 * Checks the profile screens end to end against the stub API. Each test opens the profile through
 * the more menu, acts on one sub-screen, then polls the stub store's customer record with id "1"
 * to see what reached the server. openProfile waits for the customer's name, and openEditProfile
 * builds on it and waits for the loaded city, so edits start only on a loaded screen. The camera
 * test answers the app's startActivityForResult calls through Robolectric shadows, first for the
 * capture and then for the crop.
 */
package com.talronor.clm.mobile.enterprise.omv.profile

import android.content.DialogInterface
import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordScreen
import com.talronor.clm.mobile.enterprise.omv.more.openMoreMenu
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.OmvProfileScreen
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.OmvEditProfileScreen
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.avatar.OmvChangeAvatarDialog
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The profile and what it opens: edit details and photo, password, permissions, deleting the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvProfileTest {
    /**
     * Each test seeds and reads the stub server's store through this rule.
     */
    @get:Rule
    val api = StubApiRule()

    /**
     * A getter rather than a stored value, so each read looks the record up again and sees what
     * saves changed later. The id is matched as the string "1".
     */
    private val anna get() = api.server.store.find("customers", "id", "1")

    private fun openProfile(): OmvSiActivity {
        val activity = openMoreMenu()
        activity.screen().tapText(activity.getString(R.string.menu_profile))
        val profile = activity.awaitScreen<OmvProfileScreen>()
        // Waits up to 10000 for the customer's name, so later steps act on loaded data.
        idleUntil(10000) { profile.texts().contains("Anna Novak") }
        return activity
    }

    private fun openEditProfile(): Pair<OmvSiActivity, OmvEditProfileScreen> {
        val activity = openProfile()
        activity.screen().tapText(activity.getString(R.string.profile_item_account))
        val edit = activity.awaitScreen<OmvEditProfileScreen>()
        // Waits until the city field holds the stored "Ljubljana", so the form has its loaded
        // values before the test types over them.
        idleUntil(10000) { edit.findViewById<CLMEditText>(R.id.screen_edit_profile_omv_city).getText() == "Ljubljana" }
        return activity to edit
    }

    @Test
    fun theProfileShowsTheCustomerAndItsSections() {
        val profile = openProfile().screen()
        val r = profile.resources
        // Resource ids are turned into strings through the screen's resources, so the check
        // follows whatever locale the texts use.
        assertTrue(profile.texts().toString(), profile.texts().containsAll(listOf(R.string.profile_item_account, R.string.profile_item_permission,
            R.string.profile_item_change_password, R.string.profile_item_delete_account).map { r.getString(it) }))
    }

    @Test
    fun editedDetailsAreSavedAndAnEmptyNameIsRefused() {
        val (activity, edit) = openEditProfile()
        edit.type(R.id.screen_edit_profile_omv_name, "")
        edit.tap(R.id.screen_edit_profile_omv_save_button)
        // An empty name brings up the error, and the stored first name below stays "Anna", so the
        // refused save changed nothing on the server.
        idleUntil { edit.texts().contains(activity.getString(R.string.edit_profile_empty_name_error)) }
        assertEquals("Anna", anna.get("firstName").asString)

        edit.type(R.id.screen_edit_profile_omv_name, "Ana")
        edit.type(R.id.screen_edit_profile_omv_city, "Maribor")
        edit.tap(R.id.screen_edit_profile_omv_save_button)
        // Saving is asynchronous, so the test polls the nested address object until the new city
        // is in.
        idleUntil(10000) { anna.getAsJsonObject("address").get("city").asString == "Maribor" }
        assertEquals("Ana", anna.get("firstName").asString)
        val profile = activity.awaitScreen<OmvProfileScreen>()
        // The profile shows the new first name with the unchanged last name.
        idleUntil(10000) { profile.texts().contains("Ana Novak") }
    }

    @Test
    fun aRemovedPhotoIsDeletedOnTheServer() {
        // Seeds an avatar for customer "1", so there is a photo to remove.
        api.server.store.list("avatars").add(com.google.gson.JsonObject().apply {
            addProperty("customerId", "1"); addProperty("contentType", "image/png"); addProperty("data", "iVBORw0KGgo=")
        })
        val (activity, edit) = openEditProfile()
        edit.tap(R.id.screen_edit_profile_omv_change_photo_button)
        // The dialog is a fragment added after the tap, so the test waits for it to be among the
        // fragments.
        idleUntil { activity.supportFragmentManager.fragments.any { it is OmvChangeAvatarDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OmvChangeAvatarDialog>().first()
        // dialog!! relies on the fragment's dialog existing once it has been added.
        dialog.dialog!!.findViewById<View>(R.id.dialog_change_avatar_delete).performClick()
        // The store's avatar list is checked only after saving, and polled down to 0.
        edit.tap(R.id.screen_edit_profile_omv_save_button)
        idleUntil(10000) { api.server.store.list("avatars").size() == 0 }
        activity.awaitScreen<OmvProfileScreen>()
    }

    @Test
    fun thePasswordChangesOnlyWithTheRightOldOne() {
        val activity = openProfile()
        activity.screen().tapText(activity.getString(R.string.profile_item_change_password))
        val screen = activity.awaitScreen<OmvChangePasswordScreen>()
        screen.type(R.id.screen_change_password_omv_old_password, "Wrong123!")
        screen.type(R.id.screen_change_password_omv_new_password, "NewSecret1!")
        screen.type(R.id.screen_change_password_omv_confirm_new_password, "NewSecret1!")
        screen.tap(R.id.screen_change_password_omv_confirm_button)
        // A wrong old password brings up this message, and the stored password below stays
        // unchanged.
        idleUntil(10000) { screen.texts().contains("The old password is wrong") }
        assertEquals("Secret123!", anna.get("password").asString)

        // Only the old password is retyped; the new and confirm fields keep what was typed above.
        screen.type(R.id.screen_change_password_omv_old_password, "Secret123!")
        screen.tap(R.id.screen_change_password_omv_confirm_button)
        idleUntil(10000) { anna.get("password").asString == "NewSecret1!" }
        activity.awaitScreen<OmvProfileScreen>()
    }

    @Test
    fun aSwitchedMarketingPermissionIsSaved() {
        val activity = openProfile()
        activity.screen().tapText(activity.getString(R.string.profile_item_permission))
        val screen = activity.awaitScreen<OmvPermissionScreen>()
        // The inner switch of the SMS item is captured before the permissions load; the same view
        // is read after the wait.
        val sms = screen.findViewById<CLMSwitch>(R.id.permissionSmsSwitch).clmSwitchs
        // The e-mail switch turning on is taken as the sign that the permissions have loaded, so
        // the SMS switch's off state below is the loaded one.
        idleUntil(10000) { screen.findViewById<CLMSwitch>(R.id.permissionEmailSwitch).clmSwitchs.isChecked }
        assertFalse(sms.isChecked)
        sms.performClick()
        idleUntil(10000) { anna.getAsJsonObject("permissions").get("sms").asBoolean }
        assertTrue("the server keeps the switched permission", anna.getAsJsonObject("permissions").get("sms").asBoolean)
    }

    @Test
    fun aDeletedAccountIsTerminatedAndTheCustomerSignedOut() {
        val activity = openProfile()
        activity.screen().tapText(activity.getString(R.string.profile_item_delete_account))
        // getLatestDialog returns the most recently shown dialog. The cast expects the framework
        // AlertDialog, not an AppCompat one.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete request marks the record with terminationRequested, and the app then signs
        // out to the sign-up screen.
        idleUntil(10000) { anna.has("terminationRequested") }
        activity.awaitScreen<OmvSignUpScreen>()
    }

    @Test
    fun aPhotoTakenWithTheCameraIsCroppedAndSent() {
        val (activity, edit) = openEditProfile()
        // The camera permission is granted before the tap, so the camera intent starts without a
        // permission request.
        org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        edit.tap(R.id.screen_edit_profile_omv_change_photo_button)
        idleUntil { activity.supportFragmentManager.fragments.any { it is OmvChangeAvatarDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OmvChangeAvatarDialog>().first()
        dialog.dialog!!.findViewById<View>(R.id.dialog_change_avatar_camera).performClick()

        // The camera app writes its photo where it was asked to, then the crop screen hands back its choice.
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        // Takes the next activity started for a result, which must be the image capture.
        val camera = shadow.nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // A 40×40 blue bitmap is written as a JPEG at quality 90 to the capture output URI from
        // the cropper library, where the test expects the capture to be read from.
        val photo = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
        java.io.File(com.theartofdev.edmodo.cropper.CropImage.getCaptureImageOutputUri(activity).path!!).outputStream()
            .use { photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with no data, so the photo is found only through the output file written
        // above.
        shadow.receiveResult(camera.intent, android.app.Activity.RESULT_OK, null)
        val crop = shadow.nextStartedActivityForResult
        // The crop activity is built from the intent the app started and set up, and its own
        // result is handed back to the app.
        val cropScreen = org.robolectric.Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity::class.java, crop.intent).setup().get()
        val cropped = org.robolectric.Shadows.shadowOf(cropScreen)
        shadow.receiveResult(crop.intent, cropped.resultCode, cropped.resultIntent)

        edit.tap(R.id.screen_edit_profile_omv_save_button)
        idleUntil(10000) { api.server.store.list("avatars").size() > 0 }
        // single fails unless exactly one avatar was stored.
        val avatar = api.server.store.list("avatars").single().asJsonObject
        assertEquals("1", avatar["customerId"].asString)
        // Only the prefix of the content type is checked, so any image type passes.
        assertTrue(avatar["contentType"].asString.startsWith("image/"))
        activity.awaitScreen<OmvProfileScreen>()
    }
}
