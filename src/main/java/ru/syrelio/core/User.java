package ru.syrelio.core;

import java.util.UUID;

//Пользователь
public interface User {
    //идентификатор пользователя
    UUID getId();
}
