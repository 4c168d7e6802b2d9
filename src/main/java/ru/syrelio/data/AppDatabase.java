/*
 * Room database that exposes DAOs for geo parts, geo objects and addresses. Room supplies the
 * implementations.
 */
package ru.syrelio.data;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract GeoPartDao geoPartDao();

    public abstract GeoObjectDao geoObjectDao();

    public abstract AddressDao addressDao();
}
