package app.handler

import app.reply.ResultSink

/** Receives a value and answers it through the sink that the caller hands in. */
interface ResultCallback {
    fun onResult(value: Any?, sink: ResultSink)
}
