/*
 * Path names that FileHelper appends under the external cache directory.
 */
package com.renvirix.data.helpers

const val NO_MEDIA = ".nomedia"
const val FILES_DIR = "/files"
const val TEMP_FILES_DIR = "/temp"
const val TEMP_RESIZED = "/tempResized/"
