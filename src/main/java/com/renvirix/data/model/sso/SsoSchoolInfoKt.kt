/*
 * Maps the two SSO school entities onto their matching SsoSchoolInfo variants by copying each
 * field across, with the entity's id becoming schoolId.
 */
package com.renvirix.data.model.sso

import com.renvirix.data.entities.UniventionSchool
import com.renvirix.data.entities.UntisSchool

/**
 * tenantId and untisName are copied without defaults, unlike the orEmpty handling in the
 * school-info mapper.
 */
fun UntisSchool.toUntisSchoolInfo(): SsoSchoolInfo.UntisSchoolInfo {
    return SsoSchoolInfo.UntisSchoolInfo(
        schoolId = this.id,
        tenantId = this.tenantId,
        untisName = this.untisName,
        address = this.address,
        city = this.city,
        country = this.country,
        name = this.name,
        postCode = this.postCode
    )
}

/**
 * Same one-to-one copy, carrying idpHint in place of the tenant fields.
 */
fun UniventionSchool.toUniventionSchoolInfo(): SsoSchoolInfo.UniventionSchoolInfo {
    return SsoSchoolInfo.UniventionSchoolInfo(
        schoolId = this.id,
        idpHint = this.idpHint,
        address = this.address,
        city = this.city,
        country = this.country,
        name = this.name,
        postCode = this.postCode
    )
}
