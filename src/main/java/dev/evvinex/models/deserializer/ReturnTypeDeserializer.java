/*
 * Reads a JSON return object into a ReturnType, taking name as text and value as raw JSON text;
 * both keys must exist, or get returns null and the call throws.
 */
package dev.evvinex.models.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import dev.evvinex.models.type.ReturnType;

import java.io.IOException;

public class ReturnTypeDeserializer extends JsonDeserializer<ReturnType> {

  @Override
  public ReturnType deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
      throws IOException {

    JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

    String name = rootNode.get("name").asText();
    // toString keeps the JSON form, so true becomes "true" and an object stays as serialized text.
    Object value = rootNode.get("value").toString();

    return ReturnType.builder()
        .name(name)
        .value(value)
        .build();
  }
}
