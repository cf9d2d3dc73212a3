package app.util

/** Builds reply lists. */
object ReplyLists {
    /** Turns one value into the one-element reply list. */
    fun of(value: Any?): List<Any?> = listOf(value)
}
