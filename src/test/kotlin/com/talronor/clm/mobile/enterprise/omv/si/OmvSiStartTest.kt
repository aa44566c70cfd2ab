package com.talronor.clm.mobile.enterprise.omv.si

import android.graphics.Bitmap
import android.graphics.Canvas
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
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

        val window = activity.window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val file = File("target/screenshots/first-screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    @Test
    fun aCustomerLogsInThroughTheScreensAndReachesHome() {
        val home = logInThroughScreens().screen()
        assertTrue(home.texts().isNotEmpty())
    }
}
