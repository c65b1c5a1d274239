/*
 * Hosts a SchoolInfoFragment in activity_school_info. newIntent packs a school id and three flags
 * into extras, and onCreate reads them back, with false as the default for each flag, and adds the
 * fragment to fragmentContainer.
 */
package com.renvirix.presentation.screen.schoolinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

class SchoolInfoActivity: LocalizationActivity() {
	companion object {
		private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"
		private const val EXTRA_IS_ADMIN = "EXTRA_IS_ADMIN"
		/**
		 * These two keys are public, while the school id and admin keys stay private.
		 */
		const val EXTRA_IS_HOLDER = "EXTRA_IS_HOLDER"
		const val EXTRA_RETURN_TO_INVENTORY = "EXTRA_RETURN_TO_INVENTORY"

		/**
		 * returnToInventory defaults to false, so callers only pass it when they need it.
		 */
		fun newIntent(context: Context, schoolId: String, isFoxAdmin: Boolean, isHolderInfos:Boolean, returnToInventory:Boolean = false) =
			Intent(context, SchoolInfoActivity::class.java).apply {
				putExtra(EXTRA_SCHOOL_ID, schoolId)
				putExtra(EXTRA_IS_ADMIN, isFoxAdmin)
				putExtra(EXTRA_IS_HOLDER, isHolderInfos)
				putExtra(EXTRA_RETURN_TO_INVENTORY, returnToInventory)
			}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_school_info)
		// The fragment is added under the tag "SchoolInfoFragment", and the transaction is
		// committed right away in onCreate.
		with(supportFragmentManager.beginTransaction()) {
			add(R.id.fragmentContainer,
				SchoolInfoFragment.newInstance(intent.getStringExtra(EXTRA_SCHOOL_ID),
					intent.getBooleanExtra(EXTRA_IS_ADMIN, false),
					intent.getBooleanExtra(EXTRA_IS_HOLDER, false),
					intent.getBooleanExtra(EXTRA_RETURN_TO_INVENTORY, false)
				),
				"SchoolInfoFragment")
			commit()
		}
	}
}
