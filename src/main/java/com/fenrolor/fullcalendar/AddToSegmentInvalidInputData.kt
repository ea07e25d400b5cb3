/*
 * Defines an unchecked exception that carries only a message string.
 */
package com.fenrolor.fullcalendar

class AddToSegmentInvalidInputData(message: String) :
    RuntimeException(message)
