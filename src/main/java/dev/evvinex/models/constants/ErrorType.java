/*
 * Kind of problem an ErrorCategory records; the JSON errorType must spell a constant exactly.
 */
package dev.evvinex.models.constants;

public enum ErrorType {

  ERROR,
  WARNING,
  ALERT

}
