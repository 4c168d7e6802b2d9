/*
 * API error with no state of its own; its constructor forwards null to ApiException.
 */
package ru.syrelio.api.errors;

public final class OrderExistException extends ApiException {

    public OrderExistException() {
        super(null);
    }

}
