/*
 * A GrantRequest built with "refresh_token" that stores the given token under the same key.
 */
package ru.syrelio.api.data

class RefreshGrant(refreshToken: String) : GrantRequest("refresh_token") {

    /**
     * Runs after the GrantRequest constructor has finished.
     */
    init {
        put("refresh_token", refreshToken)
    }
}
