/*
 * API error without its own fields; its constructor passes null up to ApiException.
 */
package ru.syrelio.api.errors;

public final class NotEnoughMoneyException extends ApiException {

    public NotEnoughMoneyException() {
        super(null);
    }

}
