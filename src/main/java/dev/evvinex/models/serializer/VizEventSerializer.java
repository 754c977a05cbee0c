/*
 * Writes a VizEvent as one JSON object through Jackson. The id, event type and status keys are
 * written first and unconditionally. Parent id, operation id, name, start and end times, inputs,
 * output and failure follow, and each appears only when non-null. serialize fixes that key order
 * and hands each optional field to a null-checking helper, so an absent value drops its key
 * instead of producing a JSON null. Key names come from the EventField constants.
 */
package dev.evvinex.models.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import dev.evvinex.models.VizEvent;
import dev.evvinex.models.constants.EventField;
import dev.evvinex.models.event.Failure;
import dev.evvinex.models.type.ParameterType;
import dev.evvinex.models.type.ReturnType;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static dev.evvinex.models.constants.EventField.END_TIME;
import static dev.evvinex.models.constants.EventField.EVENT_TYPE;
import static dev.evvinex.models.constants.EventField.FAILURE;
import static dev.evvinex.models.constants.EventField.ID;
import static dev.evvinex.models.constants.EventField.INPUT;
import static dev.evvinex.models.constants.EventField.NAME;
import static dev.evvinex.models.constants.EventField.OPERATION_ID;
import static dev.evvinex.models.constants.EventField.OUTPUT;
import static dev.evvinex.models.constants.EventField.PARENT_ID;
import static dev.evvinex.models.constants.EventField.START_TIME;
import static dev.evvinex.models.constants.EventField.STATUS;

public class VizEventSerializer extends StdSerializer<VizEvent> {

    /**
     * Passes a null handled type up to StdSerializer; VizEventSerializerModule binds this instance
     * to VizEvent explicitly when it registers it.
     */
    public VizEventSerializer() {
        this(null);
    }

    protected VizEventSerializer(Class<VizEvent> t) {
        super(t);
    }

    @Override
    public void serialize(
            VizEvent vizEvent, JsonGenerator jsonGenerator, SerializerProvider serializerProvider)
            throws IOException {

        jsonGenerator.writeStartObject();
        jsonGenerator.writeStringField(ID.getValue(), vizEvent.getEventId());
        // Event type and status are written as enum constant names, so both must be non-null or
        // name() throws a NullPointerException before the object is finished.
        jsonGenerator.writeStringField(EVENT_TYPE.getValue(), vizEvent.getEventType().name());
        jsonGenerator.writeStringField(STATUS.getValue(), vizEvent.getStatus().name());

        // From here on each field is skipped when null, so a bare event yields only the id,
        // eventType and status keys.
        writeStringIfExist(jsonGenerator, PARENT_ID, vizEvent.getParentId());
        writeStringIfExist(jsonGenerator, OPERATION_ID, vizEvent.getOperationId());
        writeStringIfExist(jsonGenerator, NAME, vizEvent.getName());
        writeLongIfExist(jsonGenerator, START_TIME, vizEvent.getStartTime());
        writeLongIfExist(jsonGenerator, END_TIME, vizEvent.getEndTime());
        // Inputs, output and failure are written with writeObject, which hands them to the
        // generator's codec, so their JSON shape depends on the ObjectMapper in use.
        addSerializedInput(jsonGenerator, vizEvent.getInputs());
        addSerializedOutput(jsonGenerator, vizEvent.getOutput());
        addSerializedFailure(jsonGenerator, vizEvent.getFailure());
        jsonGenerator.writeEndObject();
    }

    /**
     * Only null omits the key; an empty list is still written as an empty JSON array.
     */
    private void addSerializedInput(JsonGenerator jsonGenerator, List<ParameterType> input) throws IOException {
        if (input != null) {
            jsonGenerator.writeFieldName(INPUT.getValue());
            jsonGenerator.writeObject(input);
        }
    }

    private void addSerializedOutput(JsonGenerator jsonGenerator, ReturnType output) throws IOException {
        if (output != null) {
            jsonGenerator.writeFieldName(OUTPUT.getValue());
            // Output is flattened into a two-key map of name and value rather than serialized as a
            // ReturnType, and HashMap gives no fixed order for those two keys.
            Map<String, Object> properties = new HashMap<>();
            properties.put("name", output.getName());
            properties.put("value", output.getValue());
            jsonGenerator.writeObject(properties);
        }
    }

    private void addSerializedFailure(JsonGenerator jsonGenerator, Failure failure) throws IOException {
        if (failure != null) {
            jsonGenerator.writeFieldName(FAILURE.getValue());
            jsonGenerator.writeObject(failure);
        }
    }


    private void writeStringIfExist(JsonGenerator jsonGenerator, EventField field, String value) throws IOException {
        if (value != null) {
            jsonGenerator.writeStringField(field.getValue(), value);
        }
    }

    /**
     * A boxed Long lets an unset time be told apart from zero, so a time of 0 is still written.
     */
    private void writeLongIfExist(JsonGenerator jsonGenerator, EventField field, Long value) throws IOException {
        if (value != null) {
            jsonGenerator.writeNumberField(field.getValue(), value);
        }
    }
}
