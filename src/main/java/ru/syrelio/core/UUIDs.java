/*
 * Helpers for the nil UUID. isNil compares against it with equals, so it returns false for null
 * and for any UUID with a nonzero bit.
 */
package ru.syrelio.core;

import java.util.UUID;

public abstract class UUIDs {
    public static final UUID nil = UUID.fromString("00000000-0000-0000-0000-000000000000");

    public static UUID getNil() {
        return nil;
    }

    public static boolean isNil(UUID uuid) {
        return getNil().equals(uuid);
    }
}
