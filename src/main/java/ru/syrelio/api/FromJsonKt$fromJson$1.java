/*
 * Empty subclass of Gson's TypeToken that captures Object as its type argument.
 */
package ru.syrelio.api;

import com.google.gson.reflect.TypeToken;

public final class FromJsonKt$fromJson$1 extends TypeToken<Object> {
}
