/*
 * Builds a GrantRequest of type "password" and puts in the username and password entries during
 * init.
 */
package ru.syrelio.api.data

class PasswordGrant(username: String, password: String) : GrantRequest("password") {
    init {
        put("username", username)
        put("password", password)
    }
}
