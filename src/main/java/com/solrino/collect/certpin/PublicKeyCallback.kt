/*
 * Bridges an event-center response observer to a suspended coroutine: a non-null result resumes it
 * with the certificate info, while a null result or an error resumes it with an exception carrying
 * a message.
 */
package com.solrino.collect.certpin

import com.solrino.base.network.BaseResponseObserver
import kotlinx.coroutines.CancellableContinuation
import response.ResponseCertificateInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PublicKeyCallback(private val continuation: CancellableContinuation<ResponseCertificateInfo>) :
    BaseResponseObserver<ResponseCertificateInfo?>() {
    override fun onErrorResult(throwable: Throwable) {
        continuation.resumeWithException(Exception(throwable.message))
    }

    override fun onSuccess(data: ResponseCertificateInfo?) {
        if (data != null) {
            continuation.resume(data)
        } else {
            continuation.resumeWithException(Exception("get public key fail"))
        }
    }
}
