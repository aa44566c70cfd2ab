package com.talronor.clm.mobile.enterprise.omv.si

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.provider.FirebaseInitProvider
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Starts the OMV SI program as Android starts it from its manifest: the providers first (Robolectric
 * creates the application but not the manifest's providers, so Firebase's and Facebook's are set up here as Android
 * would before the first activity), then the launcher activity, with [intent] when a link or a
 * notification opens it.
 */
fun startOmvSi(intent: Intent? = null): ActivityController<OmvSiActivity> {
    setUpProviders()
    val controller = if (intent == null) Robolectric.buildActivity(OmvSiActivity::class.java)
    else Robolectric.buildActivity(OmvSiActivity::class.java, intent)
    return controller.setup()
}

/** The manifest's providers that Android creates before the first activity (Robolectric doesn't): Firebase's, on a new store, and Facebook's. */
fun setUpProviders() {
    clearFirebaseForTest()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.talronor.clm.mobileapp.omvsi.firebaseinitprovider")
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.talronor.clm.mobileapp.omvsi.FacebookInitProvider")
}

/**
 * Firebase as a new process has it: no app yet, and no store of FirebaseInstanceId's, which it keeps in a
 * static made on the first app's context (firebase-iid 20.1.5's FirebaseInstanceId.zzb), so that a later
 * test's program would read and write an earlier one's tokens.
 */
fun clearFirebaseForTest() {
    FirebaseApp.clearInstancesForTest()
    FirebaseInstanceId::class.java.getDeclaredField("zzb").apply { isAccessible = true }.set(null, null)
}

/** The screen the navigator shows now (the top view in the activity's root). */
fun OmvSiActivity.screen(): View {
    val root = findViewById<ViewGroup>(R.id.root)
    return root.getChildAt(root.childCount - 1)
}

/** Runs the main looper until the shown screen is a [T], and returns it. */
inline fun <reified T : View> OmvSiActivity.awaitScreen(timeoutMs: Long = 10000): T {
    idleUntil(timeoutMs) { findViewById<ViewGroup>(R.id.root).childCount > 0 && screen() is T }
    val shown = screen()
    check(shown is T) { "expected ${T::class.java.simpleName}, the screen shows ${shown.javaClass.simpleName}" }
    return shown
}

/** Every text shown (visible) under this view, in order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
    else -> emptyList()
}

/** Types [text] into the field [id] as a user does. */
fun View.type(id: Int, text: String) {
    val field = findViewById<View>(id)
    (if (field is CLMEditText) field.editInputText else field as TextView).setText(text)
}

/** Taps the bottom menu's item at [index] (0 home, 1 stations, 2 coupons, 3 wallet, 4 more) as a user does. */
fun OmvSiActivity.tapMenu(index: Int) {
    val items = findViewById<ViewGroup>(R.id.omv_menu).getChildAt(0) as ViewGroup
    check(items.getChildAt(index).performClick()) { "the menu item $index does nothing" }
}

/** Taps the view [id]. */
fun View.tap(id: Int) {
    check(findViewById<View>(id).performClick()) { "nothing listens to ${resources.getResourceEntryName(id)}" }
}

/**
 * Goes from the start to the home screen as a customer does: past the walkthrough (skip), sign-up's
 * "log in", then the e-mail and password typed on the login screen. The stub server's seed holds
 * the customer.
 */
fun logInThroughScreens(email: String = "anna.novak@example.com", password: String = "Secret123!"): OmvSiActivity {
    val activity = startOmvSi().get()
    activity.awaitScreen<com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen>()
        .tap(R.id.screen_walkthrough_button_next)
    activity.awaitScreen<com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen>()
        .tap(R.id.screen_sign_up_login_view)
    val login = activity.awaitScreen<com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen>()
    login.type(R.id.screen_login_omv_email_edit_text, email)
    login.type(R.id.screen_login_omv_password_edit_text, password)
    login.tap(R.id.screen_login_omv_button_login)
    activity.awaitScreen<com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen>()
    return activity
}
