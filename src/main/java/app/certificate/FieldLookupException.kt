package app.certificate

/** Thrown when a certificate field can't be read; its code, field and detail make the error list. */
class FieldLookupException(val code: String, val field: String, val detail: String) : Exception(detail)
