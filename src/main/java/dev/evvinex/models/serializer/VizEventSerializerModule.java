/*
 * Jackson module that binds VizEventSerializer to VizEvent for any ObjectMapper registering it.
 */
package dev.evvinex.models.serializer;

import com.fasterxml.jackson.databind.module.SimpleModule;

import dev.evvinex.models.VizEvent;

public class VizEventSerializerModule extends SimpleModule {

    public VizEventSerializerModule() {
        addSerializer(VizEvent.class, new VizEventSerializer());
    }
}
