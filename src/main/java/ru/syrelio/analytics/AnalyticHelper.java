package ru.syrelio.analytics;

import java.lang.annotation.Annotation;

public class AnalyticHelper {

	// Читаем имя ивента из аннотации для Analytics и формируем строку
	public String getAnalyticName(Class T) {
		if (T == null) throw new NullPointerException("Class не может быть Null ссылкой.");
		// This lookup works only because AnalyticName has RUNTIME retention.
		Annotation a = T.getAnnotation(AnalyticName.class);

		// если аннотация отсутствует - берем имя класса
		if (a == null) return T.getSimpleName();
		// The cast holds because the lookup asked for AnalyticName.
		return ((AnalyticName) a).name();
	}
}
