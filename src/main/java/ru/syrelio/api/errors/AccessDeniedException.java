/*
 * API error whose constructor passes null to ApiException. It is not final, since
 * ToManyLoginAttemptsException extends it.
 */
package ru.syrelio.api.errors;

public class AccessDeniedException extends ApiException {

    public AccessDeniedException() {
        super(null);
    }

}
