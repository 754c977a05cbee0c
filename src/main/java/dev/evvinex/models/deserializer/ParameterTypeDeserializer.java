/*
 * Reads a JSON parameter object into a ParameterType, taking name as text and value as raw JSON
 * text; both keys must exist, or get returns null and the call throws.
 */
package dev.evvinex.models.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import dev.evvinex.models.type.ParameterType;

import java.io.IOException;

public class ParameterTypeDeserializer extends JsonDeserializer<ParameterType> {

  @Override
  public ParameterType deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
      throws IOException {

    JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

    String name = rootNode.get("name").asText();
    // toString keeps the JSON form, so the number 5 becomes "5" and a string keeps its quotes.
    Object value = rootNode.get("value").toString();

    return ParameterType.builder()
        .name(name)
        .value(value)
        .build();
  }
}
