/*
 * Builds a VizEvent from a JSON object read as a tree. Scalar fields come straight from the root
 * node, keyed by EventField values. Inputs, output and failure go back to the parser's codec, so
 * the deserializers registered for ParameterType, ReturnType and Failure handle them. Required
 * fields throw when absent, while the three nested parts fall back to an empty list or null.
 */
package dev.evvinex.models.deserializer;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import dev.evvinex.models.VizEvent;
import dev.evvinex.models.constants.EventField;
import dev.evvinex.models.constants.EventStatus;
import dev.evvinex.models.constants.VizEventType;
import dev.evvinex.models.event.Failure;
import dev.evvinex.models.type.ParameterType;
import dev.evvinex.models.type.ReturnType;
import dev.evvinex.models.util.JacksonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VizEventDeserializer extends JsonDeserializer<VizEvent> {

  @Override
  public VizEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
      throws IOException, JacksonException {

    JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

    // id, eventType and status are required; a missing key throws NullPointerException.
    String id = rootNode.get(EventField.ID.getValue()).asText();
    // The event type text must match a constant exactly, such as "OPERATION"; anything else makes
    // valueOf throw IllegalArgumentException.
    VizEventType eventType = VizEventType.valueOf(rootNode.get(EventField.EVENT_TYPE.getValue()).asText());
    // Unlike id, these fields are read through JacksonUtil helpers rather than a bare get call.
    String name = JacksonUtil.getStringValue(rootNode, EventField.NAME.getValue());
    EventStatus status = EventStatus.valueOf(rootNode.get(EventField.STATUS.getValue()).asText());

    String parentId = JacksonUtil.getStringValue(rootNode, EventField.PARENT_ID.getValue());
    String operationId = JacksonUtil.getStringValue(rootNode, EventField.OPERATION_ID.getValue());

    Long startTime = JacksonUtil.getLongValue(rootNode, EventField.START_TIME.getValue());
    Long endTime = JacksonUtil.getLongValue(rootNode, EventField.END_TIME.getValue());

    return VizEvent.builder()
        .eventId(id)
        .parentId(parentId)
        .operationId(operationId)
        .eventType(eventType)
        .name(name)
        .status(status)
        .inputs(getInputs(jsonParser, rootNode))
        .output(getOutput(jsonParser, rootNode))
        .failure(getFailure(jsonParser, rootNode))
        .startTime(startTime)
        .endTime(endTime)
        .build();

  }

  /**
   * Iterating a JsonNode walks an array's elements or an object's field values; a scalar input
   * yields no entries, so the list stays empty.
   */
  private List<ParameterType> getInputs(JsonParser jsonParser, JsonNode rootNode) throws IOException {
    List<ParameterType> inputs = new ArrayList<>();

    if (rootNode.has(EventField.INPUT.getValue())) {
      for (JsonNode node : rootNode.get(EventField.INPUT.getValue())) {
        // treeToValue goes back through the codec, which hands the node to
        // ParameterTypeDeserializer when the mapper has VizEventDeserializerModule registered.
        var input = jsonParser.getCodec().treeToValue(node, ParameterType.class);
        inputs.add(input);
      }
    }
    return inputs;
  }

  private ReturnType getOutput(JsonParser jsonParser, JsonNode rootNode) throws JsonProcessingException {
    if (rootNode.has(EventField.OUTPUT.getValue())) {
      return jsonParser.getCodec().treeToValue(rootNode.get(EventField.OUTPUT.getValue()), ReturnType.class);
    }
    // Without an output key, the event's output is null.
    return null;
  }

  private Failure getFailure(JsonParser jsonParser, JsonNode rootNode) throws JsonProcessingException {
    if (rootNode.has(EventField.FAILURE.getValue())) {
      return jsonParser.getCodec().treeToValue(rootNode.get(EventField.FAILURE.getValue()), Failure.class);
    }
    // Without a failure key, the failure is null; the status is not checked against it.
    return null;
  }

}
