/*
 * Converts used and maximum storage to gigabytes and decides from the purchased feature type and
 * free flag whether the maximum is shown.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import com.renvirix.common.extension.toGigabytes
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.model.foxdrive.FoxDriveSize
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel

internal suspend fun storageSize(size: FoxDriveSize, type: PurchasedFeatureType, isFree: Boolean): BaseFoxDriveViewModel.StorageSize {
    // True for DEMO whatever isFree is, and for MAX only when isFree is false; every other type
    // gives false.
    val isShowMax = (type != PurchasedFeatureType.MAX || !isFree) && (type == PurchasedFeatureType.MAX || type == PurchasedFeatureType.DEMO)
    return BaseFoxDriveViewModel.StorageSize(size.used.toGigabytes(), size.max.toGigabytes(), isShowMax)
}
