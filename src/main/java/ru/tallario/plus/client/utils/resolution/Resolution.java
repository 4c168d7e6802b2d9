/*
 * Contract for handling an error according to a raw EnumSet of ResolveType values.
 */
package ru.tallario.plus.client.utils.resolution;

import java.util.EnumSet;

/**
 * Resolves an error by the given ResolveTypes.
 */
public interface Resolution {

    void resolve(Throwable error, EnumSet types);
}
