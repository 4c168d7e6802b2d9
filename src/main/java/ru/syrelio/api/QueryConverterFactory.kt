package ru.syrelio.api

import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.Date

/**
 * Фабрика конвертеров для параметров запросов.
 * Даты конвертируются в строку с помощью DateQueryConverter
 */
class QueryConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<out Annotation>,
                                 retrofit: Retrofit): Converter<*, String>? {

        if (type == Date::class.java) {
            return DateQueryConverter()
        }

        // Null tells Retrofit this factory does not handle the type, so other converters are
        // tried.
        return null

    }
}
