/*
 * Unchecked exception whose final getMessage() returns null and whose final toString() returns one
 * fixed string, so subclasses cannot change either.
 */
package com.fenrolor.cqrs.exception;

public class CommandProcessingException extends RuntimeException {
    private static final long serialVersionUID = -3809262525977243055L;

    @Override
    public final String getMessage() {
        return null;
    }

    @Override
    public final String toString() {
        return "CommandProcessingException(message=null, code=null, retryable=null)";
    }
}
