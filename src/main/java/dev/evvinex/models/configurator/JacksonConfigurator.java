/*
 * Creates Jackson mappers set up with the custom VizEvent deserializer and serializer modules.
 */
package dev.evvinex.models.configurator;

import com.fasterxml.jackson.databind.ObjectMapper;

import dev.evvinex.models.deserializer.VizEventDeserializerModule;
import dev.evvinex.models.serializer.VizEventSerializerModule;

public class JacksonConfigurator {


  /**
   * Builds a new mapper on every call, so nothing is cached or shared between callers.
   */
  public static ObjectMapper getObjectMapper() {
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new VizEventDeserializerModule());
    objectMapper.registerModule(new VizEventSerializerModule());
    return objectMapper;
  }

}
