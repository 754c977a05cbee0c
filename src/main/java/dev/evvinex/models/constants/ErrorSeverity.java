/*
 * Ranks an error's severity as high, medium or low.
 */
package dev.evvinex.models.constants;

public enum ErrorSeverity {
    HIGH,
    MEDIUM,
    LOW
}
