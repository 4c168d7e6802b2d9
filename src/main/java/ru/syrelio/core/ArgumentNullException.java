/*
 * NullPointerException whose message names the null parameter; for example, name "month" gives a
 * message containing [month].
 */
package ru.syrelio.core;

public class ArgumentNullException extends NullPointerException {
    public ArgumentNullException(String name) {
        super(String.format("Параметр [%s] не может быть Null ссылкой.", name));
    }
}
