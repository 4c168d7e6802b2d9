/*
 * Unchecked exception with no fields or constructors of its own; only its type carries meaning.
 */
package ru.tallario.plus.client.ui.client.registration;

public final class UnauthorizedException extends RuntimeException {
}
