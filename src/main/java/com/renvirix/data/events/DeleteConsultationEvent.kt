/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.renvirix.data.events

class DeleteConsultationEvent
