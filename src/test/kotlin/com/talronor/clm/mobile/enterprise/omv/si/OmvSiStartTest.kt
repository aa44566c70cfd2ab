/*
 * Starts the program on Robolectric against the stub server. It checks that the first screen is
 * the walkthrough, that a login through the screens reaches home, and that a colour palette from
 * the server takes effect only from the next start. The first test runs in native graphics mode so
 * the window is really drawn, and it saves the drawing as a PNG. The palette test reads the bottom
 * menu's tint for the checked state through menuColour.
 */
package com.talronor.clm.mobile.enterprise.omv.si

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.gson.JsonObject
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The program's start: the first screen it shows, and a customer reaching home. */
@RunWith(RobolectricTestRunner::class)
class OmvSiStartTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * The README's run command: starts the program against the stub server, prints what its first
     * screen shows and draws it to target/screenshots/first-screen.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aFirstStartShowsTheWalkthrough() {
        val activity = startOmvSi().get()
        val screen = activity.awaitScreen<OmvWalkthroughScreen>()
        println("First screen (${screen.javaClass.simpleName}): ${screen.texts()}")
        assertTrue(screen.texts().isNotEmpty())

        // createBitmap throws on a zero width or height, so this relies on the activity's setup
        // having laid out the decor view.
        val window = activity.window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        // The relative path resolves against the working directory, and mkdirs creates the folder
        // when it is missing.
        val file = File("target/screenshots/first-screen.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality argument of 100 does not change the picture.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    @Test
    fun aCustomerLogsInThroughTheScreensAndReachesHome() {
        val home = logInThroughScreens().screen()
        assertTrue(home.texts().isNotEmpty())
    }

    /** The colour the bottom menu gives its selected item. */
    private fun OmvSiActivity.menuColour(): Int =
        findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.omv_menu)
            .itemIconTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0)

    @Test
    fun theServersPaletteColoursTheMenuFromTheNextStart() {
        // Every palette entry is set to one colour, and an entry with an unparsable value is added
        // alongside them.
        api.server.store.list("colorPalette").forEach { it.asJsonObject.addProperty("value", "#0A7B3E") }
        api.server.store.list("colorPalette").add(JsonObject().apply { addProperty("code", "error"); addProperty("value", "not a colour") })
        val first = startOmvSi()
        first.get().awaitScreen<OmvWalkthroughScreen>()
        // The first start still shows a different menu colour, because the palette it fetches
        // applies only from the next start.
        assertTrue(first.get().menuColour() != Color.parseColor("#0A7B3E"))
        // The first activity is torn down before the second start.
        first.pause().stop().destroy()
        val next = startOmvSi().get()
        next.awaitScreen<OmvWalkthroughScreen>()
        // The next start colours the menu's selected item with the server's colour, and the
        // unparsable entry does not stop it.
        assertEquals(Color.parseColor("#0A7B3E"), next.menuColour())
    }
}
