/*
 * Maps each event attribute to the JSON key VizEventDeserializer looks up; for example, START_TIME
 * is read from "startTime".
 */
package dev.evvinex.models.constants;

public enum EventField {

  ID("id"),
  PARENT_ID("parentId"),
  OPERATION_ID("operationId"),
  NAME("name"),
  EVENT_TYPE("eventType"),
  INPUT("input"),
  OUTPUT("output"),
  FAILURE("failure"),
  STATUS("status"),
  START_TIME("startTime"),
  END_TIME("endTime");

  private String value;

  EventField(final String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
