package com.renvirix.data.entities

/**
 * One recipient of a message with the pupil it stands for, as listed on the signatures screen.
 */
class Signature(
    var relatedPupils: MessageRelatedPupils? = null,
    var pupil: Pupils? = null,
    @set:JvmName("setIsTeacherSignature")
    var isTeacherSignature: Boolean = false
)
