/*
 * Checks the field loader's replies: fed a one-element list holding a DName, it must deliver
 * exactly one reply list, picked by kind, or an error list when reading the name fails. reply
 * collects every delivery, and Failing supplies a name whose common-name getter throws a chosen
 * error.
 */
package app.certificate

import android.net.http.SslCertificate
import app.reply.ResultSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CertificateFieldLoaderTest {
    private fun reply(kind: Int, dName: SslCertificate.DName): List<Any?> {
        val got = mutableListOf<List<Any?>>()
        CertificateFieldLoader(object : CertificateSource {}, kind).onResult(listOf(dName), object : ResultSink {
            override fun deliver(list: List<Any?>) { got.add(list) }
        })
        // single() fails the test if the loader delivers no list or more than one.
        return got.single()
    }

    class Failing(val error: Throwable) : SslCertificate("CN=a", "CN=a", Date(), Date()) {
        /**
         * Being inner lets getCName throw the enclosing certificate's error.
         */
        inner class Name : DName("CN=a") { override fun getCName(): String = throw error }
    }

    @Test
    fun deliversTheFieldChosenByKind() {
        val dName = SslCertificate("CN=s.test,O=Shop", "", Date(), Date()).issuedTo
        // Kinds 0 to 3 here expect "s.test", the full DN, "Shop" and then an empty string.
        assertEquals(listOf(listOf("s.test"), listOf("CN=s.test,O=Shop"), listOf("Shop"), listOf("")),
            (0..3).map { reply(it, dName) })
    }

    @Test
    fun deliversAnErrorListWhenTheFieldThrows() {
        // A FieldLookupException should come back as its code, field and detail, in that order.
        assertEquals(listOf("E1", "CN", "bad"), reply(0, Failing(FieldLookupException("E1", "CN", "bad")).Name()))
        val ex = IllegalStateException("broken", RuntimeException("root"))
        val got = reply(0, Failing(ex).Name())
        // Any other throwable should yield its simple class name, then its toString, then text
        // starting with its cause and stack trace.
        assertEquals(listOf("IllegalStateException", ex.toString()), got.take(2))
        assertTrue((got[2] as String).startsWith("Cause: ${ex.cause}, Stacktrace: $ex"))
    }
}
