package ru.tallario.plus.client.utils

/**
 * An address shown in two lines: the title (house, street) and the subtitle (town and above);
 * text is the whole address in one line.
 */
data class DisplayItem(val title: String, val subtitle: String, val text: String)
