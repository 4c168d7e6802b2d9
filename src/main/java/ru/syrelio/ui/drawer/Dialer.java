/*
 * Contract with one method that receives a phone number to dial.
 */
package ru.syrelio.ui.drawer;

public interface Dialer {
    void dial(String phoneNumber);
}
