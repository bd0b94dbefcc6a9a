/*
 * Pins the order in which TranslateService falls back, by recording which web client each request
 * names. setUp sets English to Spanish, starts the local web translate server and installs it into
 * the HttpClient singleton. It then rebuilds the singleton's OkHttp client with an interceptor
 * that logs the client query parameter and, when answers has an entry for that client, replies
 * with that status and body in place of the server. Each test sets answers before translate runs
 * the service on a worker through awaitIdling, and tearDown nulls the client field.
 */
package com.gartevia.comic.pipeline

import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.core.network.HttpClient
import com.gartevia.comic.core.translate.TranslateService
import com.gartevia.comic.data.vo.translate.AITranslation
import com.gartevia.comic.data.vo.translate.ContentWithLNGCode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.WebTranslateServer
import java.util.Collections

/** TranslateService's order: AI (pro) → web "gtx" → web "webapp" → on-device models. */
@RunWith(RobolectricTestRunner::class)
class TranslateServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val localConfig = LocalConfig(app)
    /**
     * Filled in by the interceptor on request threads and read on the test thread.
     */
    private val clients: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Maps a client name to the HTTP status and body to reply with; a client with no entry goes
     * through to the local server.
     */
    private var answers = mapOf<String, Pair<Int, String>>()

    @Before
    fun setUp() {
        localConfig.setLanguageFrom(LanguageConstant.English)
        localConfig.setLanguageTo(LanguageConstant.googleLanguage.first { it.code == "es" })
        // Has to run before addInterceptor, which takes the current client with !! and builds on
        // it.
        WebTranslateServer.start().installInto(HttpClient.instance)
        // In front of the local server: records each web translator's client and can answer in
        // its place (the endpoint's own answers, good or bad), so no answer waits on apertium.
        addInterceptor { chain ->
            val client = chain.request().url.queryParameter("client")!!
            // The !! makes any request without a client parameter throw inside the interceptor.
            clients += client
            // OkHttp's Response.Builder refuses to build without a message, so an empty one is
            // set.
            answers[client]?.let { (code, body) ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            } ?: chain.proceed(chain.request())
        }
    }

    @After
    fun tearDown() = clientField().set(HttpClient.instance, null)

    private fun clientField() = HttpClient::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }

    /**
     * newBuilder keeps the installed client's setup, adds this interceptor and writes the result
     * back into the private field.
     */
    private fun addInterceptor(interceptor: Interceptor) =
        clientField().set(HttpClient.instance, HttpClient.instance.getOkHttpClient()!!.newBuilder().addInterceptor(interceptor).build())

    /**
     * The !! fails the test if the service returns null instead of a list.
     */
    private fun translate(content: String, code: String) =
        awaitIdling { TranslateService(localConfig, BillingConfig(app)).translate(ContentWithLNGCode(content, code)) }!!

    @Test
    fun anAnswerThatLosesASegmentFallsThroughToTheBackupTranslator() {
        // The gtx answer comes back as one line for two segments, so it is rejected. The webapp
        // pieces join to "BUENOS DÍAS\n723416\nEL GATO NEGRO", which splits back into two
        // segments; the null piece adds nothing.
        answers = mapOf(
            "gtx" to (200 to """[[["BUENOS DÍAS EL GATO NEGRO","x",null,null,10]],null,"en"]"""),
            "webapp" to (200 to """[[["BUENOS DÍAS\n","x"],["723416\n","y"],[null,"z"],["EL GATO NEGRO","w"]],null,"en"]"""),
        )

        val result = translate("GOOD MORNING\n723416\nTHE BLACK CAT", "en")

        // Only two requests are made: once webapp succeeds, no later translator is tried.
        assertEquals(listOf("gtx", "webapp"), clients)
        assertEquals(listOf("GOOD MORNING", "THE BLACK CAT"), result.map { it.origin })
        assertEquals(listOf("BUENOS DÍAS", "EL GATO NEGRO"), result.map { it.result })
    }

    @Test
    fun textAlreadyInTheTargetLanguageIsItsOwnTranslationWithoutARequest() {
        // The source code "es" equals the target language, so each segment comes back unchanged.
        val result = translate("HOLA\n723416\nADIÓS", "es")

        assertEquals(emptyList<String>(), clients)
        assertEquals(listOf(AITranslation("HOLA", "HOLA"), AITranslation("ADIÓS", "ADIÓS")), result)
    }

    @Test
    fun whenTheWebFailsTheDeviceTranslatorWithoutModelsGivesTheTextBack() {
        // gtx fails with 500 and webapp returns a body that is not JSON, so both web translators
        // fail.
        answers = mapOf("gtx" to (500 to "busy"), "webapp" to (200 to "<html>"))

        val result = translate("GOOD MORNING", "en")

        assertEquals(listOf("gtx", "webapp"), clients)
        assertEquals(listOf(AITranslation("GOOD MORNING", "GOOD MORNING", failed = true)), result)
        // Falling back to the device translator does not download any model; it just marks the
        // text as failed.
        assertTrue(localConfig.getDownloadedModels().isEmpty())
    }
}
