/*
 * Provider base whose static helper asks DatabaseModule for the app database.
 */
package ru.syrelio.data;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DatabaseModule_GetDatabaseFactory implements Provider<AppDatabase> {
    // Passes the context to module.getDatabase and throws if that returns null, so a null
    // AppDatabase is never provided.
    public static AppDatabase proxyGetDatabase(DatabaseModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.getDatabase(context));
    }
}
