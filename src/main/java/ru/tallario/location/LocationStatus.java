/*
 * Result of a location status check: GPS off, permission granted, or permission refused.
 */
package ru.tallario.location;

public enum LocationStatus {
    DISABLED,
    GRANTED,
    NO_PERMISSION
}
