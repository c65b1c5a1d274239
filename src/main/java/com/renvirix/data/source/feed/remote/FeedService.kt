/*
 * Declares Retrofit endpoints for the unseen activity feed at three scopes: global, a pupil in an
 * organization and a class in an organization. Each GET reads a scope's FeedLastVisibleItem, and
 * the matching POST to its /clear path marks that scope as seen. Every result is wrapped in
 * Response, so callers check the HTTP status themselves.
 */
package com.renvirix.data.source.feed.remote

import com.renvirix.data.model.feed.FeedLastVisibleItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedService {

    /**
     * The applicationType query value is fixed in the path string, so every call sends it without
     * taking a parameter.
     */
    @GET("activity-feed-unseen/global?applicationType=SchoolFox")
    suspend fun getUnseenGlobalFeed(): Response<FeedLastVisibleItem>

    /**
     * schoolId fills the organization segment, and Retrofit URL-encodes both path values by
     * default.
     */
    @GET("activity-feed-unseen/organization/{schoolId}/pupil/{pupilId}?applicationType=SchoolFox")
    suspend fun getUnseenPupilFeed(
        @Path("schoolId") schoolId: String,
        @Path("pupilId") pupilId: String
    ): Response<FeedLastVisibleItem>

    @GET("activity-feed-unseen/organization/{schoolId}/class/{classId}?applicationType=SchoolFox")
    suspend fun getUnseenClassFeed(
        @Path("schoolId") schoolId: String,
        @Path("classId") classId: String
    ): Response<FeedLastVisibleItem>

    /**
     * With Response<Unit>, the status is the only result and no body is parsed.
     */
    @POST("activity-feed-unseen/global/clear?applicationType=SchoolFox")
    suspend fun saveSeenGlobalFeed(): Response<Unit>

    @POST("activity-feed-unseen/organization/{schoolId}/pupil/{pupilId}/clear?applicationType=SchoolFox")
    suspend fun saveSeenPupilFeed(
        @Path("schoolId") schoolId: String,
        @Path("pupilId") pupilId: String
    ): Response<Unit>

    @POST("activity-feed-unseen/organization/{schoolId}/class/{classId}/clear?applicationType=SchoolFox")
    suspend fun saveSeenClassFeed(
        @Path("schoolId") schoolId: String,
        @Path("classId") classId: String
    ): Response<Unit>
}
