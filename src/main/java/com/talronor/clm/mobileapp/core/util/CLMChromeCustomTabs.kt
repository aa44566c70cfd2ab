/*
 * Opens a URL in a Chrome Custom Tab when the Chrome package is installed, and otherwise sends a
 * plain ACTION_VIEW intent. The String overload only parses and delegates to the Uri overload. The
 * share item, title and toolbar colour apply only on the Custom Tab path.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.R

object CLMChromeCustomTabs {

    private const val CHROME_PACKAGE_NAME = "com.android.chrome"

    fun launch(
        url: String,
        context: Context,
        withShareOption: Boolean = true,
        withPageTitle: Boolean = true,
        @ColorRes toolbarColor: Int = R.color.primary_color
    ) {
        val uri = Uri.parse(url)
        launch(uri, context, withShareOption, withPageTitle, toolbarColor)
    }

    fun launch(
        url: Uri,
        context: Context,
        withShareOption: Boolean = true,
        withPageTitle: Boolean = true,
        @ColorRes toolbarColor: Int = R.color.primary_color
    ) {
        when {
            isChromeInstalled(context) -> buildCustomTabsAndStartFor(url, context, withShareOption, withPageTitle, toolbarColor)
            else -> startBrowserFor(url, context)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. Only that exception
     * maps to false.
     */
    private fun isChromeInstalled(context: Context) = try {
        context.packageManager.getPackageInfo(CHROME_PACKAGE_NAME, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun buildCustomTabsAndStartFor(url: Uri, context: Context, withShareOption: Boolean, withPageTitle: Boolean, @ColorRes toolbarColor: Int) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .apply {
                if (withShareOption) addDefaultShareMenuItem()
                setShowTitle(withPageTitle)
                // toolbarColor is a colour resource id, not a colour, and is resolved to an ARGB
                // value here.
                setToolbarColor(ContextCompat.getColor(context, toolbarColor))
            }
            .build()

        customTabsIntent.launchUrl(context, url)
    }

    private fun startBrowserFor(url: Uri, context: Context) {
        val browser = Intent(Intent.ACTION_VIEW, url)
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(browser)
    }
}
