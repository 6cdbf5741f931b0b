/*
 * Registers a user and uploads a 4x4 PNG as that user's avatar through a multipart PATCH. It then
 * loads the avatar with a Coil ImageLoader whose only added component is PbFileDataSource, asking
 * for a pbfile address built from collection, record id and stored file name.
 */
package app.sync2

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.core3.AppService
import app.session.SessionHolder
import app.sync.AppFixture
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PbFileDataSourceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = AppFixture.startServer()

    @After
    fun tearDown() = AppFixture.stopServer()

    @Test
    fun aPbfileUrlLoadsWithAFileToken() {
        val session = SessionHolder(context, 3)
        val api = PocketBaseClient(session)
        // The bytes are a real encoded PNG, so the loader can decode what comes back.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val avatar = runBlocking {
            AppService(api, session, null).registerUser("ann@couple.example", "secret-pass-1")
            val uid = session.uid.value!!
            // The server answers with the updated record; its avatar field holds the stored file
            // name used in the address below.
            api.uploadMultipart("PATCH", "/api/collections/users/records/$uid", emptyMap(), "avatar", "me.png", png.toByteArray())
                .getString("avatar")
        }
        val loader = ImageLoader.Builder(context).components { add(PbFileDataSource(api)) }.build()

        val job = loader.enqueue(ImageRequest.Builder(context).data("pbfile://users/${session.uid.value}/$avatar").build()).job
        // await turns the main looper while polling, so work the load posts to the main thread can
        // run; the job is awaited only after it completes.
        AppFixture.await("the image") { true.takeIf { job.isCompleted } }

        val result = runBlocking { job.await() }
        // A failed load gives an ErrorResult, and its text becomes the failure message.
        assertTrue(result.toString(), result is SuccessResult)
    }
}
