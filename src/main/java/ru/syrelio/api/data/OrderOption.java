package ru.syrelio.api.data;

/**
 * An order option with int id, name, numeric type and a read-only flag.
 */
public interface OrderOption {

    int getId();

    String getName();

    int getType();

    boolean getReadonly();

}
