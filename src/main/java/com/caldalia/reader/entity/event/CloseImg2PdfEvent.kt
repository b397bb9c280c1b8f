/*
 * Declares a class with no fields, so only its type carries meaning.
 */
package com.caldalia.reader.entity.event

class CloseImg2PdfEvent
