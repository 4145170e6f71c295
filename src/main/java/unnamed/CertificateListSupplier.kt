/*
 * Returns the owner's holder certificates cast to X509Certificate; throws when holder is null.
 */
package unnamed

import java.security.cert.X509Certificate

class CertificateListSupplier(val owner: CertificateOwner) : () -> Any? {
    override fun invoke(): Any? {
        return owner.holder!!.certificates().map { it as X509Certificate }
    }
}
