/*
 * Bundles the four custom deserializers into one Jackson module, so a mapper that registers it
 * reads VizEvent JSON, including nested failures, inputs and outputs, through them.
 */
package dev.evvinex.models.deserializer;

import com.fasterxml.jackson.databind.module.SimpleModule;

import dev.evvinex.models.VizEvent;
import dev.evvinex.models.event.Failure;
import dev.evvinex.models.type.ParameterType;
import dev.evvinex.models.type.ReturnType;

public class VizEventDeserializerModule extends SimpleModule {

  public VizEventDeserializerModule() {
    addDeserializer(Failure.class, new FailureDeserializer());
    addDeserializer(ParameterType.class, new ParameterTypeDeserializer());
    addDeserializer(ReturnType.class, new ReturnTypeDeserializer());
    addDeserializer(VizEvent.class, new VizEventDeserializer());
  }
}
