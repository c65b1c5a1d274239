/*
 * Streams the teacher classes of a given or signed-in user for the current school. Each school id
 * the settings flow emits triggers a repository lookup, and the result is emitted without team
 * classes.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetTeacherClassesByUserIdUseCase(private val settingsRepository: SettingsRepository,
                                       private val teacherToClassRepository: TeacherToClassRepository) :
    BaseFlowUseCase<List<TeacherToClasses>, GetTeacherClassesByUserIdUseCase.Params>() {
    data class Params(val userId: String?)
    
    override fun execute(params: GetTeacherClassesByUserIdUseCase.Params): Flow<List<TeacherToClasses>> {
        val currentSchoolId = settingsRepository.getCurrentSchoolId()
        return flow {
            // Collecting inside flow {} means a change of school reruns the lookup and emits a
            // fresh list for as long as the caller collects.
            currentSchoolId.collect { schoolId ->
                // Falls back to the signed-in user when no user id is given
                val userId = params.userId ?: settingsRepository.getUser().first()!!.id.orEmpty()
                val teacherClasses = teacherToClassRepository.getTeacherClassesByUserId(userId, schoolId, true)
                // The filter runs after the fetch, so three links that include one team class emit
                // two.
                emit(teacherClasses.filter { !it.isTeamClass })
            }
        }
    }
}
