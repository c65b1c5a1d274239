/*
 * Resolves getString through a name lookup: the requested id is turned back into its resource
 * name, swapped for a "_pa" variant when one exists for parent associations, and looked up again
 * in the given package.
 */
package com.renvirix.utils.customStringUtils

import android.content.res.Resources

import com.renvirix.data.enums.SchoolOrganizationType

internal class CustomResources(
    res: Resources,
    private val packageName: String,
    private val schoolOrgType: SchoolOrganizationType
) : Resources(res.assets, res.displayMetrics, res.configuration) {


    override fun getString(id: Int): String {
        val orgTypeId = getOrganizationTypeString(id, schoolOrgType)
        // If neither name resolves, getIdentifier returns 0, so an empty string is returned
        // instead of loading an id that does not exist.
        if (orgTypeId == 0){
            return ""
        }
        return super.getString(orgTypeId)
    }


    // For parent associations, prefers a string resource named "<name>_pa" and falls back to the plain name.
    private fun getOrganizationTypeString(id: Int, schoolOrgType: SchoolOrganizationType): Int {
        val resName = this.getResourceName(id)
        val resNamePA = if (schoolOrgType == SchoolOrganizationType.PARENT_ASSOCIATION) "${resName}_pa" else resName
        if (getIdentifier(resNamePA, "string", packageName) == 0) return getIdentifier(resName, "string", packageName)
        return getIdentifier(resNamePA, "string", packageName)
    }


}
