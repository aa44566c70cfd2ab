package com.talronor.clm.mobile.enterprise

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.setUpProviders
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Starts the enterprise program as Android would (tests run it with
 * `@Config(application = EnterpriseApplication::class)`): Firebase's and Facebook's providers first, then core's
 * BaseActivity, which the manifest declares with EnterpriseTheme, with [intent] when a shortcut or
 * a link opens it.
 */
fun startEnterprise(intent: Intent? = null): ActivityController<BaseActivity> {
    setUpProviders()
    return Robolectric.buildActivity(BaseActivity::class.java, intent).setup()
}

/**
 * The program's activity in front now: the walkthrough's first start stores the default language
 * and recreates the activity, as Android does.
 */
fun enterpriseActivity(): BaseActivity =
    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<BaseActivity>().single()

/** The screen the navigator shows now (the top view in the front activity's root), if any. */
fun shownScreen(): View? {
    val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        .filterIsInstance<BaseActivity>().singleOrNull() ?: return null
    val root = activity.findViewById<ViewGroup>(R.id.root) ?: return null
    return if (root.childCount == 0) null else root.getChildAt(root.childCount - 1)
}

/** Runs the main looper until the shown screen is a [T] and stays the same view, and returns it. */
inline fun <reified T : View> awaitScreen(timeoutMs: Long = 10000): T {
    var seen: View? = null
    idleUntil(timeoutMs) { val now = shownScreen(); (now is T && now === seen).also { seen = now } }
    val shown = shownScreen()
    check(shown is T) { "expected ${T::class.java.simpleName}, the screen shows ${shown?.javaClass?.simpleName}" }
    return shown
}

/**
 * Goes from the start to the dashboard as a customer does, as EnterpriseRouter leads: splash,
 * the walkthrough's "log in" and its e-mail choice, then the e-mail and password typed on the login
 * screen. The stub server's seed holds the customer.
 */
fun logInToEnterprise(email: String = "anna.novak@example.com", password: String = "Secret123!"): BaseActivity {
    startEnterprise()
    val walkthrough = awaitScreen<WalkthroughScreen>()
    walkthrough.tap(R.id.walkthroughLoginButton)
    walkthrough.tap(R.id.walkthroughEmailButton)
    val login = awaitScreen<LoginScreen>()
    login.type(R.id.mail, email)
    login.type(R.id.password, password)
    login.tap(R.id.login)
    awaitScreen<DashboardScreen>()
    return enterpriseActivity()
}

/** Taps the bottom menu's item titled [title] (Home, rewards, offers, locations, More) as a user does. */
fun tapMenu(title: String) {
    val menu = enterpriseActivity().findViewById<BottomNavigationView>(R.id.menu)
    idleUntil { menu.visibility == View.VISIBLE && (0 until menu.menu.size()).any { menu.menu.getItem(it).title == title } }
    val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == title }
    check(menu.findViewById<View>(item.itemId).performClick()) { "the menu item $title does nothing" }
}

/** Opens the more menu from the bottom menu and taps its row [row]. */
fun openFromMoreMenu(row: String) {
    tapMenu("More")
    awaitScreen<MoreMenuScreen>().tapText(row)
}
