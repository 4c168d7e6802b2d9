package ru.syrelio.api.data;

/**
 * An account of one AccountKind, addressed by a numeric id.
 */
public interface Account {

    AccountKind getKind();

    long getId();

}
