/*
 * Wraps a context so each getResources call returns a new CustomResources built from the base
 * context's resources, package name and organization type.
 */
package com.renvirix.utils.customStringUtils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

import com.renvirix.data.enums.SchoolOrganizationType

internal class CustomContextWrapper(private val base: Context, private val schoolOrgType: SchoolOrganizationType) : ContextWrapper(base) {
    override fun getResources(): Resources {
        val origRes = base.resources
        return CustomResources(origRes, packageName, schoolOrgType)
    }
}
