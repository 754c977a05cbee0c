/*
 * Static helpers that read one named field from a JsonNode and give null when the field is missing
 * or JSON null.
 */
package dev.evvinex.models.util;

import com.fasterxml.jackson.databind.JsonNode;

public final class JacksonUtil {

    private JacksonUtil() {

    }

    /**
     * Non-numeric text is coerced by asLong, which returns 0 when it cannot parse the value.
     */
    public static Long getLongValue(JsonNode jsonNode, String fieldKey) {
        if (jsonNode.hasNonNull(fieldKey)) {
            return jsonNode.get(fieldKey).asLong();
        }
        return null;
    }

    /**
     * An absent key or JSON null gives null.
     */
    public static String getStringValue(JsonNode rootNode, String fieldKey) {
        if (rootNode.hasNonNull(fieldKey)) {
            return rootNode.get(fieldKey).asText();
        }
        return null;
    }
}
