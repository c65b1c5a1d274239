package com.renvirix.presentation.screen.main

import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.presentation.model.main.TabNavigationType

/**
 * Listing FOX_SERVICES in second turns this off even when the tab type enables it.
 */
fun Pair<TabNavigationType, List<SchoolPropertiesType>>.isMoreFeaturesEnabled(): Boolean =
    !second.contains(SchoolPropertiesType.FOX_SERVICES) && first.moreFeaturesEnabled

/**
 * Listing CONVERSATIONS turns conversations off regardless of the tab type.
 */
fun Pair<TabNavigationType, List<SchoolPropertiesType>>.isConversationsEnabled(): Boolean =
    !second.contains(SchoolPropertiesType.CONVERSATIONS) && first.conversationsEnabled
