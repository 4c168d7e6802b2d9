/*
 * Adds objectId to MeetingPlace's id and name; objectId stays null until someone assigns it.
 */
package ru.syrelio.api.data

import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace
import java.util.UUID

/**
 * A meeting place the client named, bound to the geo object of its address.
 */
class NewMeetingPlace : MeetingPlace() {
    var objectId: UUID? = null
}
