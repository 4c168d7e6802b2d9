/*
 * API error with no state; its constructor hands null to the ApiException constructor.
 */
package ru.syrelio.api.errors;

public final class PaymentNotAvailableException extends ApiException {

    public PaymentNotAvailableException() {
        super(null);
    }

}
