/*
 * API error without fields; its only constructor forwards null to ApiException.
 */
package ru.syrelio.api.errors;

public final class CardExpiredException extends ApiException {

    public CardExpiredException() {
        super(null);
    }

}
