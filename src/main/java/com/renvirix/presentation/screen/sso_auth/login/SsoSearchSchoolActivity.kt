/*
 * Hosts the single sign-on school search step. newIntent stores the chosen SsoType as an extra,
 * and onCreate reads it back to put the matching search fragment into R.id.fragmentContainer.
 */
package com.renvirix.presentation.screen.sso_auth.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.login.univention.UniventionSearchSchoolFragment
import com.renvirix.presentation.screen.sso_auth.login.untis.UntisSearchSchoolFragment
import com.renvirix.ui.activities.LocalizationActivity

class SsoSearchSchoolActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {

        const val SSO_TYPE_EXTRA = "SSO_TYPE_EXTRA"
        const val SSO_SCHOOL_INFO_EXTRA = "SSO_SCHOOL_INFO_EXTRA"

        /**
         * The enum is passed as a Serializable extra under SSO_TYPE_EXTRA, which is the key
         * onCreate reads.
         */
        fun newIntent(context: Context, ssotype: SsoType): Intent {
            return Intent(context, SsoSearchSchoolActivity::class.java).apply {
                this.putExtra(SSO_TYPE_EXTRA, ssotype)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed overload of getSerializableExtra, while older versions
        // need the untyped call plus a cast.
        val ssoType: SsoType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(SSO_TYPE_EXTRA, SsoType::class.java)
        } else {
            intent.getSerializableExtra(SSO_TYPE_EXTRA) as SsoType
        }
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment already in the container, so replacing it again would rebuild it.
        if (savedInstanceState == null) ssoType?.let {
            if (ssoType == SsoType.UNTIS) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        UntisSearchSchoolFragment.newInstance(),
                        "UntisSearchSchoolFragment"
                    )
                    .commit()
            } else {
                // Any type other than UNTIS gets the Univention fragment.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        UniventionSearchSchoolFragment.newInstance(),
                        UniventionSearchSchoolFragment.TAG
                    )
                    .commit()
            }
        }
    }
}
