/*
 * Holds the possible results of a plan expiration check as a sealed hierarchy, so a `when` over
 * Expiration can be exhaustive. Four singleton objects carry no data, and every class variant must
 * be built with an ExpirationData.
 */
package com.renvirix.domain.purchase

import com.renvirix.domain.model.ExpirationData

/**
 * Outcome of the plan check of a class or school. Only outcomes with expirationData lead to a
 * screen.
 */
sealed class Expiration(val expirationData: ExpirationData? = null) {
    /**
     * Inside Expiration's body the name Nothing means this object, not Kotlin's Nothing type; this
     * and the next three objects leave expirationData null.
     */
    object Nothing : Expiration()
    object NotExpiring : Expiration()
    object AskTomorrow : Expiration()
    object ChangeRequestWasAlreadySent : Expiration()
    /**
     * Each class from here on passes its data to the parent, so expirationData is never null for
     * them; two variants with equal data differ only by type.
     */
    class ValidPrincipalSchoolExpiration(data: ExpirationData) : Expiration(data)
    class ValidPrincipalSchoolExpired(data: ExpirationData) : Expiration(data)
    class NotValidTeacherSchoolOnAddCodeExpiration(data: ExpirationData) : Expiration(data)
    class NotValidTeacherSchoolOnAddCodeExpired(data: ExpirationData) : Expiration(data)
    class NotValidPrincipalSchoolExpiration(data: ExpirationData) : Expiration(data)
    class NotValidPrincipalSchoolExpired(data: ExpirationData) : Expiration(data)
    class NotValidTeacherClassExpiration(data: ExpirationData) : Expiration(data)
    class NotValidTeacherClassExpired(data: ExpirationData) : Expiration(data)
    class NotValidParentClassExpired(data: ExpirationData) : Expiration(data)
    class NotValidTeacherAllClassesExpired(data: ExpirationData) : Expiration(data)
    class BasicSchoolFeatureNotEnabled(data: ExpirationData) : Expiration(data)
}
