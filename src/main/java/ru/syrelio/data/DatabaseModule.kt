/*
 * Dagger module that provides the AppDatabase, built by Room under the file name "database.db"
 * from the supplied Context.
 */
package ru.syrelio.data

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    @Provides
    fun getDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
            .build()
    }
}
