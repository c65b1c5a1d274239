/*
 * Declares an empty class; an instance signals only by its type.
 */
package com.renvirix.data.events

class ParentTeacherInterviewChangesEvent
