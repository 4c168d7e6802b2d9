/*
 * API error with no state; its constructor hands null to the ApiException constructor.
 */
package ru.syrelio.api.errors;

public final class NotAuthorizedException extends ApiException {

    public NotAuthorizedException() {
        super(null);
    }

}
