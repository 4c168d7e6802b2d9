package ru.tallario.plus.client.data.manager;

import androidx.annotation.Nullable;

import ru.syrelio.core.Anonymous;
import ru.syrelio.core.User;

public interface UserStorage {

    /**
     * In JsonUserStorage this comes from the installation id, so it stays the same across calls.
     */
    Anonymous getAnonymous();

    /**
     * Получить текущего пользователя.
     *
     * @return пользователь.
     */
    User getUser();

    /**
     * Сохранить пользователя в настройках.
     *
     * @param user пользователь или null, чтобы очистить сохранённого пользователя.
     */
    void saveUser(@Nullable User user);
}
