package com.soldedor.android.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.io.File
import java.math.BigDecimal
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild

/**
 * The app's start under its host: the stand-in backend on 127.0.0.1, a phone's Build values, and
 * MainActivity launched by Robolectric. It prints each e-mail the backend "sends" and saves the
 * screen as target/screens/start.png. Run it with the README's start command; the test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val backend = StandInBackend.start(seed = System.getProperty("midas.seed", "1").toLong())
        backend.outbox.listener = { println("mail: $it") }
        System.setProperty("midas.baseUrl", backend.baseUrl)
        // A demo account with some money on it, to log in with.
        backend.register("demo@example.com", "demo-password-1")
        backend.credit("demo@example.com", "USDT", BigDecimal("100"))
        backend.credit("demo@example.com", "XMID", BigDecimal("1000"))
        println("stand-in backend at ${backend.baseUrl}; account demo@example.com / demo-password-1")
        phoneBuild()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // past the splash: its delay runs on real time, frames and effects on the looper's clock
        repeat(40) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/start.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${out.absolutePath}")
        backend.close()
    }
}

/**
 * A phone's Build values, which MainActivity's emulator check lets through. The fingerprint stays
 * the host's ("robolectric"): Compose's test tools read it to know they run under Robolectric.
 */
fun phoneBuild() {
    ShadowBuild.setBrand("samsung")
    ShadowBuild.setDevice("a54x")
    ShadowBuild.setManufacturer("samsung")
    ShadowBuild.setProduct("a54xnsxx")
    ShadowBuild.setHardware("s5e8835")
    ShadowBuild.setModel("SM-A546B")
}
