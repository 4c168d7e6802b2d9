package ru.syrelio.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Аннотация для формирования понятных имен аналитических событий
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnalyticName {
	/**
	 * There is no default value, so every use must give a name.
	 */
	String name();
}
