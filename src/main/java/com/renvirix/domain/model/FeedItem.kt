/*
 * Defines the kinds of entries a feed list can hold and maps a raw ActivityFeedItems record into
 * one of them. Data classes carry the content of each entry, while the objects are stateless
 * markers for headers, the footer and the empty state. Each extension function builds exactly one
 * variant, and the caller picks which one to use. The activity and promo mappers also take values
 * from the caller that the record itself does not hold.
 */
package com.renvirix.domain.model

import com.renvirix.data.model.feed.ActivityFeedItems
import java.util.Date

sealed class FeedItem {
    data class ActivityFeed(
        val id: String,
        val schoolName: String?,
        val className: UiText?,
        val isTeam: Boolean,
        val classId: String? = null,
        val childId: String? = null,
        val actorName: String,
        val actionKey: String?,
        val actionParams: Array<String>,
        val createdAt: Date,
        val actionIconLink: String? = null,
        val actionLink: String? = null,
    ) : FeedItem() {
        // actionParams is compared and hashed by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The javaClass check rejects null and every other FeedItem subtype, so the cast below
            // cannot throw.
            if (javaClass != other?.javaClass) return false

            other as ActivityFeed

            if (id != other.id) return false
            if (schoolName != other.schoolName) return false
            if (className != other.className) return false
            if (isTeam != other.isTeam) return false
            if (classId != other.classId) return false
            if (childId != other.childId) return false
            if (actorName != other.actorName) return false
            if (actionKey != other.actionKey) return false
            if (!actionParams.contentEquals(other.actionParams)) return false
            if (createdAt != other.createdAt) return false
            if (actionIconLink != other.actionIconLink) return false
            if (actionLink != other.actionLink) return false

            return true
        }

        /**
         * Mixes the same fields that equals compares, so items that are equal always hash equally.
         * A null field adds 0, and actionParams adds its content hash, so two arrays with the same
         * elements give the same result.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (schoolName?.hashCode() ?: 0)
            result = 31 * result + (className?.hashCode() ?: 0)
            result = 31 * result + isTeam.hashCode()
            result = 31 * result + (classId?.hashCode() ?: 0)
            result = 31 * result + (childId?.hashCode() ?: 0)
            result = 31 * result + actorName.hashCode()
            result = 31 * result + (actionKey?.hashCode() ?: 0)
            result = 31 * result + actionParams.contentHashCode()
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + (actionIconLink?.hashCode() ?: 0)
            result = 31 * result + (actionLink?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * These objects hold no state, so each one is a single shared instance and equality is by
     * identity.
     */
    object Footer : FeedItem()
    object RecentHeader : FeedItem()
    object EarlierHeader : FeedItem()
    data class IntroductionFeed(
        val id: String,
        val createdAt: Date,
    ) : FeedItem()

    data class MaintenanceFeed(
        val id: String,
        val fromTime: String,
        val toTime: String,
        val date: String,
        val createdAt: Date,
        val actionKey: String?,
        val actionLink: String? = null,
    ) : FeedItem()

    data class PromoFeed(
        val promoKey: String?,
        val promoIconUrl: String?,
        val promoLink: String?,
        val promoTitle: String?,
        val promoContent: String?,
        val promoButtonTitle: String?,
    ) : FeedItem()

    object EmptyState : FeedItem()
}

/**
 * schoolName, className, logoUrl and isTeam come from the caller; all other values come from the
 * record. logoUrl is stored as actionIconLink, pupilId becomes childId, and a null
 * actionCreatedByName becomes an empty string because actorName cannot be null.
 */
fun ActivityFeedItems.toFeedItem(
    schoolName: String?,
    className: UiText?,
    logoUrl: String?,
    isTeam: Boolean,
): FeedItem = FeedItem.ActivityFeed(
    id = id,
    schoolName = schoolName,
    className = className,
    isTeam = isTeam,
    classId = classId,
    childId = pupilId,
    actorName = actionCreatedByName ?: "",
    actionKey = actionKey,
    actionParams = actionParams,
    createdAt = createdAt,
    actionIconLink = logoUrl,
    actionLink = actionLink,
)

/**
 * Keeps only the id and timestamp and drops every other field of the record.
 */
fun ActivityFeedItems.toIntroductionFeedItem(): FeedItem {
    return FeedItem.IntroductionFeed(
        id = id,
        createdAt = createdAt,
    )
}

/**
 * Reads actionParams by position: index 0 is the date, index 1 is the start time and index 2 is
 * the end time. A missing index gives an empty string, so params of ["d"] produce date "d" with
 * empty fromTime and toTime.
 */
fun ActivityFeedItems.toMaintenanceFeedItem(): FeedItem {
    return FeedItem.MaintenanceFeed(
        id = id,
        date = actionParams.getOrNull(0).orEmpty(),
        fromTime = actionParams.getOrNull(1).orEmpty(),
        toTime = actionParams.getOrNull(2).orEmpty(),
        createdAt = createdAt,
        actionKey = actionKey,
        actionLink = actionLink,
    )
}

/**
 * Copies only the promotion fields plus the icon and link from the caller. The record's id and
 * createdAt are dropped, so a PromoFeed is identified by its content alone.
 */
fun ActivityFeedItems.toPromoFeedItem(promoIconUrl: String?, promoLink: String?): FeedItem {
    return FeedItem.PromoFeed(
        promoKey = promotionKey,
        promoTitle = promotionTitle,
        promoContent = promotionContent,
        promoButtonTitle = promotionButtonTitle,
        promoIconUrl = promoIconUrl,
        promoLink = promoLink,
    )
}
