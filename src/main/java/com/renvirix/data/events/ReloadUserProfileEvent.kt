/*
 * Declares an empty class with no fields or members.
 */
package com.renvirix.data.events

class ReloadUserProfileEvent
