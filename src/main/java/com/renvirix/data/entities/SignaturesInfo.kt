package com.renvirix.data.entities

/**
 * A message with one Signature per recipient, and the counts shown above the lists.
 */
class SignaturesInfo {

    var messages: Messages? = null
    val signatures: MutableList<Signature> = ArrayList()

    fun addSignature(signature: Signature) {
        signatures.add(signature)
    }

    val signedCount: Int
        get() = getSignatures(signatures, true).size

    val notSignedCount: Int
        get() = getSignatures(signatures, false).size

    val attendCount: Int
        get() = signatures.count { it.relatedPupils?.isAttending == true }

    val isAllRecipientsSigned: Boolean
        get() = notSignedCount == 0

    companion object {
        /**
         * The signatures that are signed (or not), keeping their order.
         */
        @JvmStatic
        fun getSignatures(signatures: List<Signature>, signed: Boolean): List<Signature> =
            signatures.filter { (it.relatedPupils?.signingDate != null) == signed }
    }
}
