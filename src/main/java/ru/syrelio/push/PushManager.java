/*
 * Takes a push registration token to register.
 */
package ru.syrelio.push;

public interface PushManager {
    void register(String registrationToken);
}
