/*
 * Id, display name and optional picture id of an organization's class; the id and name are
 * mutable.
 */
package com.renvirix.data.entities

data class OrganizationClassesNames(
    var id: String,
    var name: String,
    val pictureId: String?
)
