/*
 * Checks that UrlDrawableLoader.call turns the bytes served at a URL into a BitmapDrawable of the
 * image's own pixel size and default density. It also checks that a body that is not an image, or
 * a port where nothing listens, ends in IOException. Each test serves from its own MockWebServer,
 * which use closes, so the tests share no state.
 */
package image

import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import javax.imageio.ImageIO

// native graphics: Robolectric's legacy decoder makes a bitmap of any bytes
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class UrlDrawableLoaderTest {
    @Test
    fun loadsBitmapDrawableFromUrlAtDefaultDensity() {
        // A 3 by 2 RGB image is encoded as PNG in memory; because width and height differ, the
        // asserts can tell a swapped size apart.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(png.toByteArray())))
            // call() runs right on the test thread, and the as-cast throws ClassCastException if
            // anything but a BitmapDrawable comes back.
            val drawable = UrlDrawableLoader(server.url("/flag.png").toUrl()).call() as BitmapDrawable

            assertEquals(3, drawable.bitmap.width)
            assertEquals(2, drawable.bitmap.height)
            // DENSITY_DEFAULT is 160, so the bitmap is expected to keep its 3 by 2 size and carry
            // medium density rather than the screen's.
            assertEquals(DisplayMetrics.DENSITY_DEFAULT, drawable.bitmap.density)
        }
    }

    @Test(expected = IOException::class)
    fun contentThatIsNoImageFailsTheLoad() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("<html>Not Found</html>"))
            UrlDrawableLoader(server.url("/flag.png").toUrl()).call()
        }
    }

    @Test(expected = IOException::class)
    fun unreachableUrlThrows() {
        // a port that was free a moment ago: nothing listens there
        val port = ServerSocket(0).use { it.localPort }
        UrlDrawableLoader(URL("http://localhost:$port/flag.png")).call()
    }
}
