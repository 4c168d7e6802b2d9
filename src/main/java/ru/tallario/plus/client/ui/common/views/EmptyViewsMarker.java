/*
 * Abstract class with no fields or methods; it cannot be instantiated.
 */
package ru.tallario.plus.client.ui.common.views;

public abstract class EmptyViewsMarker {}
