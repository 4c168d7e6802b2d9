package ru.syrelio.api.data;

/**
 * A named option with an integer price, keyed by an int id.
 */
public interface PriceOption {

    int getId();

    String getName();

    int getPrice();

}
