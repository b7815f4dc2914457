package certificates

/**
 * Holds the chain cleaner CleanedCertificateSupplier uses; with a null [trustRootIndex] the raw
 * chain is used as it is.
 */
class CertificateChainCleaner(val trustRootIndex: okhttp3.internal.tls.CertificateChainCleaner?)
