/*
 * A single-method Retrofit converter that turns each Date query parameter into text.
 */
package ru.syrelio.api

import retrofit2.Converter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a Date query parameter in the format the JSON bodies use (see ApiModule.provideGson).
 */
class DateQueryConverter : Converter<Date, String> {
    /**
     * A new formatter is built per call because SimpleDateFormat must not be shared across
     * threads.
     */
    override fun convert(value: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(value)
}
