/*
 * Checks whether a feature is enabled, either for the current class or for a given school, by
 * running the injected use cases on the supplied coroutine scope. The answer goes to a
 * CheckFeatureCallback on the main dispatcher. Both check methods share one job slot, so starting
 * a check cancels any check still running and only the latest one reaches its callback. For a
 * Disabled answer, the companion builds the intent and request code for the matching screen and
 * later recognizes those codes in result handling.
 */
package com.renvirix.data.helpers

import android.content.Context
import android.content.Intent
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToBlockerActivity
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToContactSalesActivity
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureParentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadOnlyPlusFeatureHelper(
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val checkIsFeatureEnabledForSchoolUseCase: CheckIsFeatureEnabledForSchoolUseCase,
    private val scope: CoroutineScope,
) {

    /**
     * Shared by both check methods; each new check cancels the job stored here before replacing
     * it.
     */
    private var currentJob: Job? = null

    /**
     * At most one method is called per check, on the main dispatcher; neither is called if the
     * check is cancelled first or yields no value.
     */
    interface CheckFeatureCallback {
        fun onFeatureEnabled()
        fun onFeatureDisabled(data: FeatureForClassData.Disabled)
    }

    fun checkIsFeatureEnabledForClass(callback: CheckFeatureCallback) {
        currentJob?.cancel()
        currentJob = scope.launch {
            // When getValueOrNull returns null, the let block is skipped and the callback is never
            // invoked, so the caller gets no answer instead of a default.
            checkIsFeatureEnabledForClassUseCase.invoke(
                CheckIsFeatureEnabledForClassUseCase.Params()
            ).getValueOrNull()?.let { isEnabled ->
                withContext(Dispatchers.Main) {
                    // Any result that is not Disabled is reported as enabled.
                    if (isEnabled is FeatureForClassData.Disabled) {
                        callback.onFeatureDisabled(isEnabled)
                    } else {
                        callback.onFeatureEnabled()
                    }
                }
            }
        }
    }

    fun checkIsFeatureEnabledForSchool(
        schoolId: String,
        callback: CheckFeatureCallback
    ) {
        currentJob?.cancel()
        currentJob = scope.launch {
            // Same flow as the class check, with the use case scoped by schoolId.
            checkIsFeatureEnabledForSchoolUseCase.invoke(
                CheckIsFeatureEnabledForSchoolUseCase.Params(
                    schoolId
                )
            ).getValueOrNull()?.let { isEnabled ->
                withContext(Dispatchers.Main) {
                    if (isEnabled is FeatureForClassData.Disabled) {
                        callback.onFeatureDisabled(isEnabled)
                    } else {
                        callback.onFeatureEnabled()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The three codes are distinct, so isRequestCodeFromDisabledFeatureScreen can tell them
         * apart from other request codes.
         */
        private const val PARENT_FEATURE_DISABLED_CODE = 32
        private const val STAFF_FEATURE_DISABLED_CODE = 321
        private const val STAFF_FEATURE_DISABLED_WITH_BLOCKER_CODE = 322

        fun getIntent(
            context: Context,
            data: FeatureForClassData.Disabled,
            isOnlyForMax: Boolean = false
        ): Pair<Intent, Int> {
            // For example, a teacher connected to a principal gets the blocker screen with code
            // 322, an unconnected teacher gets the contact-sales screen for its classId with code
            // 321, and a principal gets contact-sales for its schoolId with code 321.
            val result: Pair<Intent, Int> = when (data) {
                is FeatureForClassData.Disabled.ForPrincipal -> {
                    DisabledFeatureListToContactSalesActivity.newIntent(
                        context,
                        data.schoolId,
                        true,
                        isOnlyForMax,
                        data.isSchoolHolder
                    ) to STAFF_FEATURE_DISABLED_CODE
                }

                is FeatureForClassData.Disabled.ForTeacher -> {
                    if (data.isConnectedToPrincipal) {
                        DisabledFeatureListToBlockerActivity.newIntent(
                            context, isOnlyForMax
                        ) to STAFF_FEATURE_DISABLED_WITH_BLOCKER_CODE
                    } else {
                        DisabledFeatureListToContactSalesActivity.newIntent(
                            context,
                            data.classId,
                            false,
                            isOnlyForMax,
                            data.isSchoolHolder
                        ) to STAFF_FEATURE_DISABLED_CODE
                    }
                }

                is FeatureForClassData.Disabled.ForParent -> {
                    DisabledFeatureParentActivity.newIntent(context) to PARENT_FEATURE_DISABLED_CODE
                }
            }
            // Applied to whichever intent was chosen, so an instance of that activity already at
            // the top of the task is reused rather than stacked.
            result.first.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return result
        }

        /**
         * True only for 32, 321 or 322.
         */
        fun isRequestCodeFromDisabledFeatureScreen(requestCode: Int): Boolean {
            return PARENT_FEATURE_DISABLED_CODE == requestCode
                    || STAFF_FEATURE_DISABLED_CODE == requestCode
                    || STAFF_FEATURE_DISABLED_WITH_BLOCKER_CODE == requestCode
        }
    }

}
