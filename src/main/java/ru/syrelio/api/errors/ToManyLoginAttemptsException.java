/*
 * AccessDeniedException subclass that uses the inherited no-argument constructor, so any catch of
 * AccessDeniedException also catches it.
 */
package ru.syrelio.api.errors;

public final class ToManyLoginAttemptsException extends AccessDeniedException {

}
