/*
 * Lifecycle state of an event; the JSON status must name one constant exactly.
 */
package dev.evvinex.models.constants;

public enum EventStatus {

  IN_PROGRESS,
  SUCCESS,
  FAILED

}
