package unnamed

import java.security.cert.Certificate

/** Holds the certificate chain of a connection. */
fun interface CertificateHolder {
    fun certificates(): List<Certificate>
}

/** Owner of a connection's certificate holder, if it has one. */
class CertificateOwner(@JvmField var holder: CertificateHolder?)
