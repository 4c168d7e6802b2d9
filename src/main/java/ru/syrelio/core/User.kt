package ru.syrelio.core

import java.util.UUID

//Пользователь
interface User {
    //идентификатор пользователя
    val id: UUID
}
