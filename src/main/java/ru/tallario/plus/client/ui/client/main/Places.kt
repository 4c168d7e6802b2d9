/*
 * Pairs the loaded meeting place options with the chosen one, which is null when none is chosen.
 */
package ru.tallario.plus.client.ui.client.main

import ru.tallario.plus.client.ui.client.editaddress.IdentityItem
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace

data class Places(
    val loaded: List<IdentityItem>,
    val selected: MeetingPlace?,
)
