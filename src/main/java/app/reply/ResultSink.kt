package app.reply

/** Takes a reply list. The caller of the library hands it in. */
interface ResultSink {
    fun deliver(list: List<Any?>)
}
