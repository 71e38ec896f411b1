/*
 * Runs RetroHelper.enqueue against a MockWebServer through a one-method Retrofit interface and
 * records which RetroCallback methods fire, in order. Each test queues one canned response, and
 * run waits for three events: loading, finished, then the outcome. The three cases cover a
 * success, an HTTP error and a read timeout.
 */
package com.fenriria.geokrishi_farm_adbl.retrofit

import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RetroHelperTest {

    interface Api {
        @GET("message")
        fun message(): Call<DefaultResponse<String>>
    }

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Runs one call through RetroHelper and returns what reached the callback, in order. */
    private fun run(response: MockResponse): List<String> {
        server.enqueue(response)
        // The 300 ms read timeout makes the NO_RESPONSE case fail quickly, well inside run's 5 s
        // wait.
        val client = OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build()
        val api = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)
        val events = mutableListOf<String>()
        // Every callback appends a line, so an unexpected outcome, such as an io or error line,
        // shows up in the assertion.
        RetroHelper<DefaultResponse<String>>().enqueue(api.message(), object : RetroCallback<DefaultResponse<String>> {
            override fun onLoading() { events += "loading" }
            override fun onFinished() { events += "finished" }
            override fun onSuccess(code: Int, response: DefaultResponse<String>?) { events += "success $code ${response?.data}" }
            override fun onError(code: Int, message: String?) { events += "error $code $message" }
            override fun onHttpException(message: String?, errorBody: String?) { events += "http $message | $errorBody" }
            override fun onSocketTimeoutException(message: String?) { events += "timeout" }
            override fun onIOException(message: String?) { events += "io $message" }
        })
        val end = System.currentTimeMillis() + 5000
        // Three events are loading, finished and one outcome. Idling the main looper lets
        // callbacks that wait on it run under Robolectric. Anything arriving after the third event
        // or after 5 s is not recorded.
        while (events.size < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return events
    }

    @Test
    fun successReachesOnSuccessAfterFinished() {
        val events = run(MockResponse().setBody("""{"message":"ok","data":"crops"}"""))
        // finished must come before the outcome: "success 200 crops" is the status code followed
        // by the body's data field.
        assertEquals(listOf("loading", "finished", "success 200 crops"), events)
    }

    @Test
    fun httpErrorCarriesTheServersMessageAndBody() {
        val body = """{"message":"Invalid token"}"""
        val events = run(MockResponse().setResponseCode(401).setBody(body))
        // The expected line carries the message parsed from the error body ("Invalid token") and
        // also the raw body itself.
        assertEquals(listOf("loading", "finished", "http Invalid token | $body"), events)
    }

    @Test
    fun timeoutReachesOnSocketTimeoutException() {
        // NO_RESPONSE keeps the connection open without answering, so the client's read timeout
        // fires and the outcome is "timeout".
        val events = run(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        assertEquals(listOf("loading", "finished", "timeout"), events)
    }
}
