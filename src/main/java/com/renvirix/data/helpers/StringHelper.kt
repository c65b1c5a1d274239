/*
 * Turns a base string resource into wording that fits an organization's kind of staff and members,
 * reads localized text out of a JSON map, and fills user details into service URL templates.
 * getString maps one resource id to a variant id, first by a when on the id and then by a nested
 * choice on OrganizationEmployeesType or OrganizationParticipantsType, and resolves that variant
 * through the held Context. getStringFromJson parses with the held Gson on each call and keeps no
 * cache. getServiceUrlString works only on its arguments and the placeholder constants in the
 * companion object. No method changes shared state, so calls may come in any order.
 */
package com.renvirix.data.helpers

import android.content.Context
import androidx.annotation.StringRes
import com.renvirix.R
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Holds only the Context used for resource lookup and the Gson used for JSON parsing, and changes
 * neither after construction.
 */
class StringHelper(private val context: Context, private val gson: Gson) {
    /**
     * Returns the text for resId, swapped for a variant when resId is one of the keys below.
     * Branches that test employees pick a TRAINERS or EDUCATORS variant and fall back to the
     * default for every other value, null included. Branches that test participants do the same
     * with their own constants. Only branches that spread args into context.getString use them as
     * format arguments; the rest drop args. Any id not listed is resolved as is, ignoring both
     * types and args. Example: all_teachers with EDUCATORS yields the all_educators text, and with
     * null yields all_teachers.
     */
    fun getString(
        @StringRes resId: Int,
        employees: OrganizationEmployeesType?,
        participants: OrganizationParticipantsType?,
        args: Array<Any?>? = null,
    ): String =
        when (resId) {
            // Unlike most keys, the default here is absence_info_teachers, not the key itself.
            // Only EDUCATORS resolves back to absence_info, so a null employees gives the teachers
            // wording.
            R.string.absence_info ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.absence_info_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.absence_info
                    else -> R.string.absence_info_teachers
                }.let { context.getString(it) }

            // isParticipants and isStudents are reached through safe calls, so a null participants
            // compares false and keeps the parents wording.
            R.string.add_number_of_attending_parents ->
                if (participants?.isParticipants() == true || participants?.isStudents() == true) {
                    R.string.add_the_number_of_other_attendees
                } else {
                    R.string.add_number_of_attending_parents
                }.let { context.getString(it) }

            // Four constants are grouped here, including both parent-of types, whereas all_parents
            // below remaps only PARTICIPANTS and STUDENTS. Example: PARENTS_OF_STUDENTS gives the
            // all_students text, while null gives all_children_label. A null args spreads as an
            // empty array, so the chosen string is then formatted with no arguments.
            R.string.all_children_label ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS,
                    OrganizationParticipantsType.PARENTS_OF_PARTICIPANTS,
                    -> R.string.all_participants

                    OrganizationParticipantsType.PARENTS_OF_STUDENTS,
                    OrganizationParticipantsType.STUDENTS,
                    -> R.string.all_students

                    else -> R.string.all_children_label
                }.let { context.getString(it, *args.orEmpty()) }

            // PARENTS_OF_PARTICIPANTS and PARENTS_OF_STUDENTS fall to the else branch here and
            // keep the all_parents text.
            R.string.all_parents ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS -> R.string.all_participants
                    OrganizationParticipantsType.STUDENTS -> R.string.all_students
                    else -> R.string.all_parents
                }.let { context.getString(it) }

            R.string.all_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.all_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.all_educators
                    else -> R.string.all_teachers
                }.let { context.getString(it) }

            R.string.all_teachers_label ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.all_trainers_label
                    OrganizationEmployeesType.EDUCATORS -> R.string.all_educators_label
                    else -> R.string.all_teachers_label
                }.let { context.getString(it) }

            R.string.amount_per_pupil ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.amount_per_participant
                    OrganizationEmployeesType.EDUCATORS -> R.string.amount_per_child
                    else -> R.string.amount_per_pupil
                }.let { context.getString(it) }

            R.string.checklist_choose_students_title ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.checklist_choose_participants_title
                    OrganizationEmployeesType.EDUCATORS -> R.string.checklist_choose_children_title
                    else -> R.string.checklist_choose_students_title
                }.let { context.getString(it) }

            R.string.checklist_students_hint ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.checklist_participants_hint
                    OrganizationEmployeesType.EDUCATORS -> R.string.checklist_children_hint
                    else -> R.string.checklist_students_hint
                }.let { context.getString(it) }

            R.string.checklist_students_marked ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.checklist_participants_marked
                    OrganizationEmployeesType.EDUCATORS -> R.string.checklist_children_marked
                    else -> R.string.checklist_students_marked
                }.let { context.getString(it) }

            R.string.follow_the_instructions ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.follow_the_instructions_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.follow_the_instructions_educators
                    else -> R.string.follow_the_instructions
                }.let { context.getString(it) }

            // args is forwarded unchanged to whichever of the three variants is chosen, so each
            // variant is formatted with the same arguments in the same order.
            R.string.fox_drive_folder_empty_state_parent_read_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.fox_drive_folder_empty_state_parent_read_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.fox_drive_folder_empty_state_parent_read_educators
                    else -> R.string.fox_drive_folder_empty_state_parent_read_teachers
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.fox_drive_folder_empty_state_teacher_submission_parents ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS -> R.string.fox_drive_folder_empty_state_teacher_submission_participants
                    OrganizationParticipantsType.STUDENTS -> R.string.fox_drive_folder_empty_state_teacher_submission_students
                    else -> R.string.fox_drive_folder_empty_state_teacher_submission_parents
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.fox_drive_main_folder_empty_state_parent_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.fox_drive_main_folder_empty_state_parent_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.fox_drive_main_folder_empty_state_parent_educators
                    else -> R.string.fox_drive_main_folder_empty_state_parent_teachers
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.hint_create_checklist_text_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.hint_create_checklist_text_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.hint_create_checklist_text_educators
                    else -> R.string.hint_create_checklist_text_teachers
                }.let { context.getString(it) }

            R.string.informed_about_absence ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.informed_about_absence_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.informed_about_absence_educators
                    else -> R.string.informed_about_absence
                }.let { context.getString(it) }

            R.string.list_of_pupils ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.list_of_participants
                    OrganizationEmployeesType.EDUCATORS -> R.string.list_of_children
                    else -> R.string.list_of_pupils
                }.let { context.getString(it) }

            R.string.no_teachers_in_class ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.no_trainers_in_class
                    OrganizationEmployeesType.EDUCATORS -> R.string.no_educators_in_class
                    else -> R.string.no_teachers_in_class
                }.let { context.getString(it) }

            R.string.other_students_label ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.other_participants_label
                    OrganizationEmployeesType.EDUCATORS -> R.string.other_children_label
                    else -> R.string.other_students_label
                }.let { context.getString(it) }

            R.string.parents ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS -> R.string.participants
                    OrganizationParticipantsType.STUDENTS -> R.string.students
                    else -> R.string.parents
                }.let { context.getString(it) }

            // This branch returns either the formatted recipient_parents resource or a
            // caller-supplied string, rather than choosing between resource ids.
            R.string.recipient_parents -> {
                if (participants?.isParents() == true) {
                    context.getString(R.string.recipient_parents, *args.orEmpty())
                } else {
                    // When isParents is false or participants is null, the first element of args
                    // is returned as the text itself, with no resource lookup, so in this case
                    // args[0] has to hold the display text as a String.
                    args?.get(0) as String
                }
            }

            R.string.select_all_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.select_all_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.select_all_educators
                    else -> R.string.select_all_teachers
                }.let { context.getString(it) }

            R.string.send_to_all_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.send_to_all_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.send_to_all_educators
                    else -> R.string.send_to_all_teachers
                }.let { context.getString(it) }

            R.string.several_parents ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS -> R.string.several_participants
                    OrganizationParticipantsType.STUDENTS -> R.string.several_students
                    else -> R.string.several_parents
                }.let { context.getString(it) }

            R.string.several_teachers ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.several_trainers
                    OrganizationEmployeesType.EDUCATORS -> R.string.several_educators
                    else -> R.string.several_teachers
                }.let { context.getString(it) }

            R.string.signatures_no_sign_parents_summary ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS -> R.string.signatures_no_sign_participants_summary
                    OrganizationParticipantsType.STUDENTS -> R.string.signatures_no_sign_students_summary
                    else -> R.string.signatures_no_sign_parents_summary
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.signatures_no_sign_teachers_summary ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.signatures_no_sign_trainers_summary
                    OrganizationEmployeesType.EDUCATORS -> R.string.signatures_no_sign_educators_summary
                    else -> R.string.signatures_no_sign_teachers_summary
                }.let { context.getString(it) }

            R.string.signatures_sign_parents_summary ->
                when (participants) {
                    OrganizationParticipantsType.PARTICIPANTS -> R.string.signatures_sign_participants_summary
                    OrganizationParticipantsType.STUDENTS -> R.string.signatures_sign_students_summary
                    else -> R.string.signatures_sign_parents_summary
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.signatures_sign_teachers_summary ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.signatures_sign_trainers_summary
                    OrganizationEmployeesType.EDUCATORS -> R.string.signatures_sign_educators_summary
                    else -> R.string.signatures_sign_teachers_summary
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.student_parents_attending ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.participants_parents_attending
                    OrganizationEmployeesType.EDUCATORS -> R.string.children_parents_attending
                    else -> R.string.student_parents_attending
                }.let { context.getString(it, *args.orEmpty()) }

            R.string.students_attending ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.participants_attending
                    OrganizationEmployeesType.EDUCATORS -> R.string.children_attending
                    else -> R.string.students_attending
                }.let { context.getString(it) }

            // The singular or plural choice is made in code by comparing a count to 1, not through
            // a plurals resource. args supplies that count but is not passed on as format
            // arguments.
            R.string.students_label -> {
                // Null args, empty args and a null first element all give quantity 0. Because of
                // the cast to Int?, a first element of any other type throws ClassCastException.
                val quantity = if (args.isNullOrEmpty()) 0 else args[0] as Int? ?: 0
                when (employees) {
                    // Only a count of exactly 1 picks the singular form; 0 and every other count
                    // pick the plural label. Example: quantity 3 with TRAINERS gives
                    // participants_label, and quantity 1 with null employees gives one_pupil.
                    OrganizationEmployeesType.TRAINERS ->
                        if (quantity == 1) R.string.one_participant else R.string.participants_label

                    OrganizationEmployeesType.EDUCATORS ->
                        if (quantity == 1) R.string.one_child else R.string.children_label

                    else ->
                        if (quantity == 1) R.string.one_pupil else R.string.students_label
                }.let { context.getString(it) }
            }

            R.string.teachers_label ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.trainers_label
                    OrganizationEmployeesType.EDUCATORS -> R.string.educators_label
                    else -> R.string.teachers_label
                }.let { context.getString(it) }

            R.string.there_are_no_students ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.there_are_no_participants
                    OrganizationEmployeesType.EDUCATORS -> R.string.there_are_no_children
                    else -> R.string.there_are_no_students
                }.let { context.getString(it) }

            R.string.use_your_browser_add_students ->
                when (employees) {
                    OrganizationEmployeesType.TRAINERS -> R.string.use_your_browser_add_participants
                    OrganizationEmployeesType.EDUCATORS -> R.string.use_your_browser_add_children
                    else -> R.string.use_your_browser_add_students
                }.let { context.getString(it) }

            // The same participants-or-students test as add_number_of_attending_parents picks the
            // alternate wording. Every other value, null included, keeps the parent wording.
            R.string.will_you_as_a_parent_attend_the_event ->
                if (participants?.isParticipants() == true || participants?.isStudents() == true) {
                    R.string.will_parents_or_the_relatives
                } else {
                    R.string.will_you_as_a_parent_attend_the_event
                }.let { context.getString(it) }

            // Same test again: when it is true, the question is about the reader attending rather
            // than the child attending.
            R.string.will_your_child_attend_the_event ->
                if (participants?.isParticipants() == true || participants?.isStudents() == true) {
                    R.string.will_you_attend_the_event
                } else {
                    R.string.will_your_child_attend_the_event
                }.let { context.getString(it) }

            else -> context.getString(resId)
        }

    // Looks up a localized value in a JSON map, falling back to English.
    fun getStringFromJson(json: String?, key: String): String {
        // Null and empty input both return an empty string before Gson is invoked.
        if (json.isNullOrEmpty()) return ""
        // The anonymous TypeToken subclass keeps the Map<String, String> type arguments at
        // runtime, so Gson builds a typed map. Malformed JSON makes fromJson throw
        // JsonSyntaxException.
        val map = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // Example: for {"en":"Hi","de":"Hallo"}, key de gives Hallo, key fr gives Hi, and a map
        // with neither key gives an empty string.
        return map[key] ?: map["en"] ?: ""
    }

    /**
     * The annotation passes on the checked exception that URLEncoder.encode(String, String)
     * declares. utf-8 is a charset every Java platform is required to support.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getServiceUrlString(user: Users?, serviceUrl: String): String {
        // An empty template returns an empty string at once.
        var result = ""
        if (serviceUrl.isEmpty()) return result
        result = serviceUrl
        // Each test looks at the untouched serviceUrl, not at result. The encoder turns braces
        // into percent escapes, so a value filled in earlier can never add a placeholder that a
        // later step would replace.
        if (serviceUrl.contains(FIRSTNAME)) {
            // replace swaps every occurrence of the token. A null user or a null field gives an
            // empty value, so the token still disappears. Encoding is form style: a first name of
            // Ann Lee becomes Ann+Lee, and an @ in the email below becomes %40.
            result = result.replace(FIRSTNAME, URLEncoder.encode(user?.firstName.orEmpty(), "utf-8"))
        }
        if (serviceUrl.contains(LASTNAME)) {
            result = result.replace(LASTNAME, URLEncoder.encode(user?.lastName.orEmpty(), "utf-8"))
        }
        if (serviceUrl.contains(EMAIL)) {
            result = result.replace(EMAIL, URLEncoder.encode(user?.email.orEmpty(), "utf-8"))
        }
        if (serviceUrl.contains(PHONE)) {
            // The phone value comes from phoneNumber1; no other phone field is consulted.
            result = result.replace(PHONE, URLEncoder.encode(user?.phoneNumber1.orEmpty(), "utf-8"))
        }
        // Tokens other than the four constants, or the same tokens in different case, are left
        // unchanged in the returned string.
        return result
    }

    /**
     * These are the placeholder tokens that getServiceUrlString matches literally, braces
     * included.
     */
    companion object {
        private const val FIRSTNAME = "{{FIRSTNAME}}"
        private const val LASTNAME = "{{LASTNAME}}"
        private const val EMAIL = "{{EMAIL}}"
        private const val PHONE = "{{PHONE}}"
    }
}
