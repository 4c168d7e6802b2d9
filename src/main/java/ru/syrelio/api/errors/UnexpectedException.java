/*
 * API error without state; the constructor forwards null to ApiException.
 */
package ru.syrelio.api.errors;

public final class UnexpectedException extends ApiException {

    public UnexpectedException() {
        super(null);
    }

}
