/*
 * Holds one traced operation or activity as a Lombok data class with a builder, value equality and
 * accessors. The tests show its JSON form uses the key id for eventId and input for inputs.
 */
package dev.evvinex.models;

import dev.evvinex.models.constants.EventStatus;
import dev.evvinex.models.constants.VizEventType;
import dev.evvinex.models.event.Failure;
import dev.evvinex.models.type.ParameterType;
import dev.evvinex.models.type.ReturnType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One traced operation or activity; read by VizEventDeserializer and written by
 * VizEventSerializer.
 */
@Builder(builderClassName = "Builder")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class VizEvent {
  /**
   * Required when reading: a JSON object without id fails with NullPointerException.
   */
  private String eventId;
  private String parentId;
  private String operationId;
  private VizEventType eventType;
  private String name;
  private EventStatus status;
  private List<ParameterType> inputs;
  private ReturnType output;
  private Failure failure;
  /**
   * Nullable boxed times. An explicit JSON null or a missing key both leave them null.
   */
  private Long startTime;
  private Long endTime;
}
