/*
 * API error with no state of its own; its constructor only passes null to ApiException.
 */
package ru.syrelio.api.errors;

public final class BannedException extends ApiException {

    public BannedException() {
        super(null);
    }

}
