package com.caldalia.reader.entity.event

/**
 * Sent back through the login screens; code -1 closes the register and reset pages, and data
 * carries the e-mail address to fill in on the e-mail login page.
 */
class LoginBackDataEvent(val code: Int?, val data: String?)
