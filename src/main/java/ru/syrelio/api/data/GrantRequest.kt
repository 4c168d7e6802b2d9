/*
 * Map-shaped grant request whose constructor puts grant_type and a fixed mobile scope.
 */
package ru.syrelio.api.data

abstract class GrantRequest(
  grantType: String

) : HashMap<String, Any>() {

  init {
    put("grant_type", grantType)
    put("scope", "mobile")
  }
}
