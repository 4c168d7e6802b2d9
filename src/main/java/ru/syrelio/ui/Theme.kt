/*
 * Both theme entry points end in AppCompatTheme, and both font functions return the same
 * sans-serif family, so either name of each pair behaves the same.
 */
package ru.syrelio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.google.accompanist.appcompattheme.AppCompatTheme

/**
 * The Compose theme of the app's screens: MaterialTheme with the colours and type of the
 * activity's AppCompat theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = AppCompatTheme(content = content)

/**
 * Only forwards to AppTheme, so screens that call either function get the same theme.
 */
@Composable
fun Theme(content: @Composable () -> Unit) = AppTheme(content)

/**
 * The font of the app's texts: the platform's sans-serif.
 */
fun appFontFamily(): FontFamily = FontFamily.SansSerif

fun themeFontFamily(): FontFamily = appFontFamily()
