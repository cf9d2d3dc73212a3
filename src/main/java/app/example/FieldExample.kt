/* Example caller: prints the reply of each kind 0 to 3 for the DN given as first argument. */
package app.example

import android.net.http.SslCertificate
import app.certificate.CertificateFieldLoader
import app.certificate.CertificateSource
import app.reply.ResultSink
import java.util.Date

fun main(args: Array<String>) {
    val dn = args.first()
    val dName = SslCertificate(dn, dn, Date(), Date()).issuedTo
    for (kind in 0..3) {
        CertificateFieldLoader(object : CertificateSource {}, kind).onResult(listOf(dName), object : ResultSink {
            override fun deliver(list: List<Any?>) = println("kind $kind: $list")
        })
    }
}
