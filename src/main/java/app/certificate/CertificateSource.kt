package app.certificate

/** Where a loader's certificates come from. The caller hands it in. */
interface CertificateSource
