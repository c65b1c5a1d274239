/*
 * Declares an empty class; its type is the only information carried.
 */
package com.renvirix.data.events

class ReloadFoxServicesEvent
