package com.talronor.clm.mobile.enterprise.omv.wallet

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.util.OmvEditText
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.OmvWalletScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card.OmvAddCardDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.OmvCardDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit.OmvEditCardDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardScannerScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.Config
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.findText

/**
 * Runs the main looper for a while, its clock moving on, so that the frames which lay out screens
 * and lists come (the paused looper runs them only as its clock passes their time).
 */
fun settle(ms: Long = 1500) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Types [text] into the omv edit field [id]. */
fun View.typeOmv(id: Int, text: String) = findViewById<OmvEditText>(id).editText.editInputText.setText(text)

/** Taps the list row (a RecyclerView's item) showing [text]. */
fun View.tapRow(text: String) {
    var row: View = checkNotNull(findText(text)) { "no row shows $text: ${texts()}" }
    while (row.parent !is RecyclerView) row = row.parent as View
    check(row.performClick())
    settle()
}

/**
 * The wallet of other cards, kept on the device: added by their number (the camera refused, so the form opens empty; with the camera,
 * from the scanner's "add manually"), viewed and recoloured.
 */
@RunWith(RobolectricTestRunner::class)
class OmvWalletTest {
    @get:Rule
    val api = StubApiRule()

    /** Starts the program and goes on as a guest to the wallet (the guest menu's third entry). */
    private fun guestWallet(): OmvSiActivity {
        val activity = startOmvSi().get()
        activity.awaitScreen<com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen>()
            .tap(R.id.screen_walkthrough_button_next)
        activity.awaitScreen<com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen>()
            .tap(R.id.screen_sign_up_omv_anonymous_view)
        settle(3000)
        activity.tapMenu(2)
        settle()
        activity.awaitScreen<OmvWalletScreen>()
        return activity
    }

    /** Taps "add card" and refuses the camera as the user would in the permission dialog. */
    private fun OmvSiActivity.addCardWithoutCamera(): OmvAddCardDetailsScreen {
        val wallet = screen()
        val add = if (wallet.findViewById<View>(R.id.screen_wallet_no_data_view_retry).visibility == View.VISIBLE)
            R.id.screen_wallet_no_data_view_retry else R.id.addCardButtonLayout
        wallet.tap(add)
        val asked = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        return awaitScreen()
    }

    @Test
    fun aCardWithoutANameIsNotSaved() {
        val form = guestWallet().addCardWithoutCamera()
        form.typeOmv(R.id.edit_card_id, "NONAME-1")
        form.tap(R.id.screen_edit_card_details_omv_save_button)
        settle()
        assertTrue(form.isAttachedToWindow)
        assertEquals(form.context.getString(R.string.add_card_details_empty_name_error),
            form.findViewById<OmvEditText>(R.id.edit_card_name).editText.error.toString())
    }

    @Test
    fun theScannerCanBeLeftForTypingTheNumber() {
        val activity = guestWallet()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.screen().tap(R.id.addCardButtonLayout.takeIf { activity.screen().findViewById<View>(it).visibility == View.VISIBLE }
            ?: R.id.screen_wallet_no_data_view_retry)
        activity.awaitScreen<OmvCardScannerScreen>().tap(R.id.add_manually)
        activity.awaitScreen<OmvAddCardDetailsScreen>()
    }

    /** Adds a card through the add form: its number, name and, when given, the colour picked at [color] in the palette. */
    private fun OmvSiActivity.addCard(number: String, name: String, color: Int? = null) {
        val form = addCardWithoutCamera()
        form.typeOmv(R.id.edit_card_id, number)
        form.typeOmv(R.id.edit_card_name, name)
        color?.let { pickColor(form, R.id.edit_card_color, it) }
        form.tap(R.id.screen_edit_card_details_omv_save_button)
        settle()
    }

    /** Opens the colour sheet with [button] and saves the colour at [position]. */
    private fun pickColor(screen: View, button: Int, position: Int) {
        screen.tap(button)
        settle(500)
        val sheet = ShadowDialog.getLatestDialog()
        val grid = sheet.findViewById<GridView>(R.id.item_card_color_choice_omv_grid)
        grid.performItemClick(grid.getChildAt(position), position, position.toLong())
        check(sheet.findViewById<View>(R.id.edit_card_color_save).performClick())
        settle(500)
    }

    /** The two colours the card details paint the card with. */
    private fun View.cardColors(): List<Int> =
        (findViewById<View>(R.id.card_view).background as GradientDrawable).colors!!.toList()

    @Test
    @Config(qualifiers = "h2000dp")
    fun aCardAddedByItsNumberIsShownAndRecoloured() {
        val activity = guestWallet()
        activity.addCard("LIB-2024-17", "Library card", color = 2)
        val wallet = activity.awaitScreen<OmvWalletScreen>()
        wallet.awaitTexts("Library card")
        wallet.tapRow("Library card")
        val details = activity.awaitScreen<OmvCardDetailsScreen>()
        details.awaitTexts("Library card", "LIB-2024-17")
        assertEquals(listOf(Color.parseColor("#e02020"), Color.parseColor("#e02020")), details.cardColors())
        // A two-colour card
        details.tap(R.id.screen_card_details_omv_edit)
        val edit = activity.awaitScreen<OmvEditCardDetailsScreen>()
        pickColor(edit, R.id.edit_card_color, 9)
        edit.tap(R.id.screen_edit_card_details_omv_save_button)
        settle()
        val recoloured = activity.awaitScreen<OmvCardDetailsScreen>()
        assertEquals(listOf(Color.parseColor("#767676"), Color.parseColor("#bababa")), recoloured.cardColors())
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aDeletedCardLeavesItsDetailsAndTheWallet() {
        val activity = guestWallet()
        activity.addCard("GYM-88", "Gym card")
        activity.awaitScreen<OmvWalletScreen>().awaitTexts("Gym card")
        activity.addCard("POOL-7", "Pool card")
        activity.awaitScreen<OmvWalletScreen>().apply { awaitTexts("Gym card", "Pool card") }.tapRow("Gym card")
        val details = activity.awaitScreen<OmvCardDetailsScreen>()
        details.awaitTexts("Gym card")
        // Cancelling keeps the card
        details.tap(R.id.screen_card_details_omv_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertTrue(details.isAttachedToWindow)
        details.tap(R.id.screen_card_details_omv_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val wallet = activity.awaitScreen<OmvWalletScreen>()
        idleUntil { "Gym card" !in wallet.texts() }
        assertFalse("Gym card" in wallet.texts())
        wallet.awaitTexts("Pool card")
    }
}
