/*
 * Turns an expiration check for an id into a screen description, and then into an Intent for the
 * activity that shows it. getExpirationScreen runs CheckExpirationUseCase and returns null when
 * there is no value or no expiration data. Otherwise it picks a screen by the Expiration subtype
 * and fills the text from string resources, using the plan and the formatted expiration date.
 * checkSchool hands that screen straight back to the caller, while handleInventory passes it to
 * the one registered Listener on the main dispatcher.
 */
package com.renvirix.data.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.renvirix.R
import com.renvirix.common.extension.toUTCString
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.Expiration
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToContactSalesActivity
import com.renvirix.presentation.screen.purchase.featurelist.FeatureListToBlockerActivity
import com.renvirix.presentation.screen.purchase.featurelist.FeatureListToContactSalesActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the use case and a Context that the instance methods use only to resolve string resources;
 * the listener is its only mutable state.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "DEPRECATION")
class ExpirationHelper(
    private val checkExpirationUseCase: CheckExpirationUseCase,
    private val context: Context
) {

    /**
     * At most one listener is kept, and a new registration replaces the old one; while it is null,
     * handleInventory still computes the screen but shows nothing.
     */
    private var listener: Listener? = null

    /**
     * Returns the screen without notifying the listener, so the caller decides how to show it;
     * featureForWebType is forwarded as the feature of the check, and a null result means there is
     * nothing to show.
     */
    suspend fun checkSchool(
        inventoryId: String,
        featureForWebType: Int? = null,
    ): ExpirationScreen? {
        return getExpirationScreen(
            id = inventoryId,
            feature = featureForWebType
        )
    }

    /**
     * Replaces any earlier listener, and the helper keeps a reference to it until
     * unregisterListener is called.
     */
    fun registerListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * A call to handleInventory that is still suspended in the use case reads the field only after
     * it switches to the main dispatcher, so a listener cleared before then gets no callback.
     */
    fun unregisterListener() {
        this.listener = null
    }

    /**
     * The check runs on the caller's dispatcher and only the listener call moves to
     * Dispatchers.Main; feature stays null on this path, and a null screen triggers no callback.
     */
    suspend fun handleInventory(id: String) {
        getExpirationScreen(id)?.let {
            withContext(Dispatchers.Main) { listener?.showExpirationScreen(it) }
        }
    }

    /**
     * Works in three steps: run the check, return null if there is no value or no expirationData,
     * then build planType and choose a branch by the Expiration subtype, where unlisted subtypes
     * fall to else and also give null.
     */
    @SuppressLint("StringFormatInvalid")
    private suspend fun getExpirationScreen(
        id: String,
        feature: Int? = null
    ): ExpirationScreen? {
        val param = CheckExpirationUseCase.Params(id, feature, false)
        val result = checkExpirationUseCase(param).getValueOrNull()
        if (result != null) {
            val data = result.expirationData
            // Without expirationData no screen is built even for subtypes that would map to one,
            // because every branch below reads fields of data.
            if (data == null) return null
            // planType pairs the plan with school validity: a BASIC plan with isSchoolValid true
            // picks likes_the_schoolfox_basic_plan, and with false picks
            // liked_the_schoolfox_basic_plan. Only the ValidPrincipalSchoolExpiration branch uses
            // it, as title3.
            val planType = context.getString(
                when (data.plan) {
                    PurchasedFeatureType.DEMO -> {
                        if (data.isSchoolValid) R.string.likes_the_schoolfox_plus_trial
                        else R.string.liked_the_schoolfox_plus_trial
                    }

                    PurchasedFeatureType.PLUS -> {
                        if (data.isSchoolValid) R.string.likes_the_schoolfox_plus_plan
                        else R.string.liked_the_schoolfox_plus_plan
                    }

                    PurchasedFeatureType.BASIC -> {
                        if (data.isSchoolValid) R.string.likes_the_schoolfox_basic_plan
                        else R.string.liked_the_schoolfox_basic_plan
                    }

                    PurchasedFeatureType.MAX -> {
                        if (data.isSchoolValid) R.string.likes_the_schoolfox_max_plan
                        else R.string.liked_the_schoolfox_max_plan
                    }
                }
            )
            val expiration = result
            // Branches are tested top to bottom and the first matching subtype wins; each one
            // builds a DisabledFeatureAndContactSales, a FeatureListAndContactSales with
            // isPrincipal true, or a Blocker.
            return when {
                // These four states all lead to the disabled-feature screen, where isPrincipal
                // comes from isSchoolValid rather than from the subtype.
                expiration is Expiration.Nothing
                        || expiration is Expiration.NotExpiring
                        || expiration is Expiration.AskTomorrow
                        || expiration is Expiration.ChangeRequestWasAlreadySent -> {
                    ExpirationScreen.DisabledFeatureAndContactSales(
                        isPrincipal = data.isSchoolValid,
                        id = data.id,
                    )
                }

                // subtitle1 carries the formatted expiration date, and isAskMeTomorrowEnabled is
                // copied straight from the data.
                expiration is Expiration.ValidPrincipalSchoolExpiration -> {
                    ExpirationScreen.FeatureListAndContactSales(
                        title1 = context.getString(R.string.we_hope_your_school),
                        title2 = data.name,
                        title3 = planType,
                        subtitle1 = context.getString(
                            R.string.your_current_plan_ends_on,
                            data.expirationDate.toUTCString()
                        ),
                        subtitle2 = context.getString(R.string.please_choose_next_years_plan),
                        plan = data.plan,
                        isAskMeTomorrowEnabled = data.isAskTomorrowEnabled,
                        isPrincipal = true,
                        purchaseId = data.purchaseId,
                        id = data.id,
                        isSchoolValid = data.isSchoolValid,
                        isDeactivation = false,
                    )
                }

                // In the expired variant, title1, title3 and subtitle1 are left empty. The
                // deactivation date moves into itemName, and isAll and isGrey switch to true.
                expiration is Expiration.ValidPrincipalSchoolExpired -> {
                    ExpirationScreen.FeatureListAndContactSales(
                        title1 = "",
                        title2 = context.getString(
                            R.string.all_classes_were_deactivated,
                            data.expirationDate.toUTCString()
                        ),
                        title3 = "",
                        subtitle1 = "",
                        subtitle2 = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team),
                        plan = data.plan,
                        isAskMeTomorrowEnabled = data.isAskTomorrowEnabled,
                        isPrincipal = true,
                        purchaseId = data.purchaseId,
                        id = data.id,
                        isSchoolValid = data.isSchoolValid,
                        isDeactivation = true,
                        isExpired = true,
                    )
                }

                // title3 uses the future-tense will_be_deactivated_on string, and canBeSkipped is
                // true, so this blocker can be dismissed.
                expiration is Expiration.NotValidTeacherSchoolOnAddCodeExpiration -> {
                    ExpirationScreen.Blocker(
                        title1 = context.getString(R.string.your_school),
                        title2 = data.name,
                        title3 = context.getString(
                            R.string.will_be_deactivated_on,
                            data.expirationDate.toUTCString()
                        ),
                        hint = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin),
                        canBeSkipped = true,
                        id = data.id,
                    )
                }

                // Same layout as the branch above but with the past-tense was_deactivated_on
                // string; canBeSkipped stays true here, unlike the expired class blockers below.
                expiration is Expiration.NotValidTeacherSchoolOnAddCodeExpired -> {
                    ExpirationScreen.Blocker(
                        title1 = context.getString(R.string.your_school),
                        title2 = data.name,
                        title3 = context.getString(
                            R.string.was_deactivated_on,
                            data.expirationDate.toUTCString()
                        ),
                        hint = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin),
                        canBeSkipped = true,
                        id = "",
                    )
                }

                // Unlike the valid-school branch, title3 is always the plus-trial string whatever
                // the plan, and subtitle1 gives the end of the free trial.
                expiration is Expiration.NotValidPrincipalSchoolExpiration -> {
                    ExpirationScreen.FeatureListAndContactSales(
                        title1 = context.getString(R.string.we_hope_your_school),
                        title2 = data.name,
                        title3 = context.getString(R.string.liked_the_schoolfox_plus_trial),
                        subtitle1 = context.getString(
                            R.string.your_free_trial_ends_on,
                            data.expirationDate.toUTCString()
                        ),
                        subtitle2 = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team),
                        plan = data.plan,
                        isAskMeTomorrowEnabled = data.isAskTomorrowEnabled,
                        isPrincipal = true,
                        purchaseId = data.purchaseId,
                        id = data.id,
                        isSchoolValid = data.isSchoolValid,
                        isDeactivation = false,
                        isExpired = false,
                    )
                }

                // Builds the same screen as the ValidPrincipalSchoolExpired branch, field for
                // field, so a change to one of the two expired principal screens has to be
                // repeated in the other to keep them alike.
                expiration is Expiration.NotValidPrincipalSchoolExpired -> {
                    ExpirationScreen.FeatureListAndContactSales(
                        title1 = "",
                        title2 = context.getString(
                            R.string.all_classes_were_deactivated,
                            data.expirationDate.toUTCString()
                        ),
                        title3 = "",
                        subtitle1 = "",
                        subtitle2 = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team),
                        plan = data.plan,
                        isAskMeTomorrowEnabled = data.isAskTomorrowEnabled,
                        isPrincipal = true,
                        purchaseId = data.purchaseId,
                        id = data.id,
                        isSchoolValid = data.isSchoolValid,
                        isDeactivation = true,
                        isExpired = true
                    )
                }

                // Of the class blockers, only this not-yet-expired one can be skipped; the expired
                // class, parent and all-classes blockers below set canBeSkipped to false.
                expiration is Expiration.NotValidTeacherClassExpiration -> {
                    ExpirationScreen.Blocker(
                        title1 = context.getString(R.string.your_class),
                        title2 = data.name,
                        title3 = context.getString(
                            R.string.will_be_deactivated_on,
                            data.expirationDate.toUTCString()
                        ),
                        hint = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin),
                        canBeSkipped = true,
                        id = data.id,
                    )
                }

                expiration is Expiration.NotValidTeacherClassExpired -> {
                    ExpirationScreen.Blocker(
                        title1 = context.getString(R.string.your_class),
                        title2 = data.name,
                        title3 = context.getString(
                            R.string.was_deactivated_on,
                            data.expirationDate.toUTCString()
                        ),
                        hint = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin),
                        canBeSkipped = false,
                        id = data.id,
                    )
                }

                // Parents get a hint that points to the school administration, instead of the
                // contact_fox_admin string used in the teacher blockers.
                expiration is Expiration.NotValidParentClassExpired -> {
                    ExpirationScreen.Blocker(
                        title1 = context.getString(R.string.your_class),
                        title2 = data.name,
                        title3 = context.getString(
                            R.string.was_deactivated_on,
                            data.expirationDate.toUTCString()
                        ),
                        hint = context.getString(R.string.to_continue_using_schoolfox_administration_needs_to_activate),
                        canBeSkipped = false,
                        id = data.id,
                    )
                }

                // title1 uses all_classes_of_your_school and title3 uses the plural
                // were_deactivated_on string, and these are what set this blocker apart from the
                // single-class one.
                expiration is Expiration.NotValidTeacherAllClassesExpired -> {
                    ExpirationScreen.Blocker(
                        title1 = context.getString(R.string.all_classes_of_your_school),
                        title2 = data.name,
                        title3 = context.getString(
                            R.string.were_deactivated_on,
                            data.expirationDate.toUTCString()
                        ),
                        hint = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin),
                        canBeSkipped = false,
                        id = data.id,
                    )
                }

                // Gives the same disabled-feature screen as the first branch, built from the same
                // two fields.
                expiration is Expiration.BasicSchoolFeatureNotEnabled -> {
                    ExpirationScreen.DisabledFeatureAndContactSales(
                        isPrincipal = data.isSchoolValid,
                        id = data.id,
                    )
                }

                else -> null
            }
        } else return null
    }

    /**
     * Single-method callback through which handleInventory delivers a screen, always on
     * Dispatchers.Main.
     */
    interface Listener {
        fun showExpirationScreen(screenData: ExpirationScreen)
    }

    companion object {
        /**
         * Picks the activity by screen kind: DisabledFeatureAndContactSales passes only id and
         * isPrincipal, while the other three give the whole screen object to the activity's
         * newIntent. getExpirationScreen never produces FeatureListAndBlocker.
         */
        fun getIntent(context: Context, screen: ExpirationScreen): Intent {
            return when (screen) {
                is ExpirationScreen.FeatureListAndContactSales -> FeatureListToContactSalesActivity.newIntent(
                    context,
                    screen
                )

                is ExpirationScreen.FeatureListAndBlocker -> FeatureListToBlockerActivity.newIntent(
                    context,
                    screen
                )

                is ExpirationScreen.Blocker -> BlockerActivity.newIntent(
                    context,
                    screen
                )

                is ExpirationScreen.DisabledFeatureAndContactSales -> DisabledFeatureListToContactSalesActivity.newIntent(
                    context, screen.id, screen.isPrincipal
                )
            }
        }
    }
}
