/*
 * Four navigation entries, each pairing an int id with the display text that getText returns.
 */
package ru.tallario.plus.client.models;

public enum NavigationItem {
    EDIT_DRIVER_PROFILE(2, "Профиль"),
    CARDS(6, "Банковские карты"),
    LOG_IN(7, "Регистрация"),
    LOG_OUT(8, "Удалить аккаунт");

    private int id;
    private String text;

    NavigationItem(int id, String s) {
        this.id = id;
        this.text = s;
    }

    public String getText() {
        return text;
    }
}
