/*
 * Casts a certificate chain to X509 form, first passing it through the cleaner's trust root index
 * when one is present.
 */
package certificates

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CleanedCertificateSupplier(
    private val client: CertificateChainCleaner,
    private val rawCertificates: List<Certificate>,
    private val hostname: String
) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> {
        // A null trust root index leaves the chain as given.
        val cleaned = client.trustRootIndex?.clean(rawCertificates, hostname) ?: rawCertificates
        return cleaned.map { it as X509Certificate }
    }
}
