/*
 * Models whether a feature is available: either enabled, or disabled with context that depends on
 * the viewer's role, so that a `when` over it can be exhaustive.
 */
package com.renvirix.domain.model

sealed class FeatureForClassData {
    object Enabled : FeatureForClassData()

    sealed class Disabled : FeatureForClassData() {
        /**
         * `isSchoolHolder` defaults to false when it is omitted.
         */
        data class ForTeacher(
            val classId: String,
            val isConnectedToPrincipal: Boolean,
            val isSchoolHolder: Boolean = false
        ) : Disabled()

        data class ForPrincipal(
            val schoolId : String,
            val isSchoolHolder: Boolean = false
        ) : Disabled()

        object ForParent : Disabled()
    }
}
