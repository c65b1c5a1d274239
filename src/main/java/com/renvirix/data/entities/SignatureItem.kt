package com.renvirix.data.entities

import java.util.Date

/**
 * One user who signed (or is still to sign) a message for a pupil; date is null while unsigned.
 */
class SignatureItem(val userId: String?, val name: String?, val date: Date?)
