/*
 * Implements a ResultCallback that reads one name field from the certificate distinguished name
 * carried in the incoming list and sends it to the sink. The field is fixed by kind when the
 * loader is built. Any throwable raised while reading or wrapping the field becomes a
 * three-element list, so the sink gets a list either way.
 */
package app.certificate

import android.net.http.SslCertificate
import android.util.Log
import app.handler.ResultCallback
import app.reply.ResultSink
import app.util.ReplyLists

/**
 * Replies with one field of an [SslCertificate.DName]: 0 the common name, 1 the full
 * distinguished name, 2 the organization, anything else the organizational unit.
 */
class CertificateFieldLoader(
    val source: CertificateSource,
    val kind: Int,
) : ResultCallback {
    override fun onResult(value: Any?, sink: ResultSink) {
        when (kind) {
            0 -> {
                // value must be a non-null List whose element 0 is an SslCertificate.DName.
                // Otherwise the cast or index throws here, outside the try, and nothing is
                // delivered.
                val dName = (value as List<Any?>)[0] as SslCertificate.DName
                val list = run {
                    try {
                        ReplyLists.of(dName.cName)
                    } catch (ex: Throwable) {
                        // A FieldLookupException reports its own code, field and detail. Any other
                        // throwable reports its simple class name, its text, and one string
                        // holding its cause and stack trace.
                        if (ex is FieldLookupException) listOf(ex.code, ex.field, ex.detail)
                        else listOf(ex.javaClass.simpleName, ex.toString(), "Cause: ${ex.cause}, Stacktrace: ${Log.getStackTraceString(ex)}")
                    }
                }
                // deliver runs once per call, whether it gets the field's reply list or the error
                // list.
                sink.deliver(list)
            }
            1 -> {
                val dName = (value as List<Any?>)[0] as SslCertificate.DName
                val list = run {
                    try {
                        ReplyLists.of(dName.dName)
                    } catch (ex: Throwable) {
                        if (ex is FieldLookupException) listOf(ex.code, ex.field, ex.detail)
                        else listOf(ex.javaClass.simpleName, ex.toString(), "Cause: ${ex.cause}, Stacktrace: ${Log.getStackTraceString(ex)}")
                    }
                }
                sink.deliver(list)
            }
            2 -> {
                val dName = (value as List<Any?>)[0] as SslCertificate.DName
                val list = run {
                    try {
                        ReplyLists.of(dName.oName)
                    } catch (ex: Throwable) {
                        if (ex is FieldLookupException) listOf(ex.code, ex.field, ex.detail)
                        else listOf(ex.javaClass.simpleName, ex.toString(), "Cause: ${ex.cause}, Stacktrace: ${Log.getStackTraceString(ex)}")
                    }
                }
                sink.deliver(list)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, including negative values.
                val dName = (value as List<Any?>)[0] as SslCertificate.DName
                val list = run {
                    try {
                        ReplyLists.of(dName.uName)
                    } catch (ex: Throwable) {
                        if (ex is FieldLookupException) listOf(ex.code, ex.field, ex.detail)
                        else listOf(ex.javaClass.simpleName, ex.toString(), "Cause: ${ex.cause}, Stacktrace: ${Log.getStackTraceString(ex)}")
                    }
                }
                sink.deliver(list)
            }
        }
    }
}
