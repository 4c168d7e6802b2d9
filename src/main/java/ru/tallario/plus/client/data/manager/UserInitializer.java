package ru.tallario.plus.client.data.manager;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.core.User;

/**
 * Класс инициализации аналитики.
 * При появлении пользователя в системе нужно установить его профиль в аналитику.
 */
public class UserInitializer implements Initializer<User> {

    private final Analytics analytics;

    /**
     * Конструктор
     *
     * @param analytics аналитика.
     */
    UserInitializer(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void initialize(User user) {
        // Rejected here so analytics never receives a null profile. Callers must check a user that
        // may be absent before passing it.
        if (user == null) {
            throw new NullPointerException("Пользователь не может быть Null ссылкой.");
        }
        analytics.identify(user);
    }
}
