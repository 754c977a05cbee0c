/*
 * Turns a JSON failure object into a Failure by reading it as a tree. It pulls out the required
 * message, exception type and raw value, then adds an optional category and stack trace through
 * two helpers. Both helpers only read the same root node, so the order they run in does not
 * matter.
 */
package dev.evvinex.models.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import dev.evvinex.models.constants.ErrorSource;
import dev.evvinex.models.constants.ErrorType;
import dev.evvinex.models.event.ErrorCategory;
import dev.evvinex.models.event.Failure;
import dev.evvinex.models.util.JacksonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FailureDeserializer extends JsonDeserializer<Failure> {

  private static final String STACK_TRACE_NODE_KEY = "stackTrace";
  private static final String CATEGORY_KEY = "category";

  @Override
  public Failure deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
      throws IOException {

    JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

    // errorMessage, exceptionType and value must be present: get returns null for a missing key,
    // and the next call then throws NullPointerException.
    String errorMessage = rootNode.get("errorMessage").asText();
    String exceptionType = rootNode.get("exceptionType").asText();
    // value is kept as JSON text rather than unwrapped, so a string node "x" is stored with its
    // quotes and an object stays serialized.
    Object value = rootNode.get("value").toString();

    return Failure.builder()
        .exceptionType(exceptionType)
        .errorMessage(errorMessage)
        .category(getErrorCategory(rootNode))
        .stackTrace(getStackTrace(rootNode))
        .value(value)
        .build();
  }

  private List<String> getStackTrace(JsonNode rootNode) {
    if (rootNode.has(STACK_TRACE_NODE_KEY)) {
      JsonNode stackTraceNode = rootNode.get(STACK_TRACE_NODE_KEY);
      List<String> stackTrace = new ArrayList<>();
      // A single non-array node becomes a one-element list; each entry is stored as plain text.
      if (stackTraceNode.isArray()) {
        for (JsonNode childNode : stackTraceNode) {
          stackTrace.add(childNode.asText());
        }
      } else {
        stackTrace.add(stackTraceNode.asText());
      }
      return stackTrace;
    }
    // An absent stackTrace gives an immutable empty list rather than null.
    return Collections.emptyList();
  }

  private ErrorCategory getErrorCategory(JsonNode rootNode) {
    if (rootNode.has(CATEGORY_KEY)) {
      JsonNode categoryNode = rootNode.get(CATEGORY_KEY);
      String errorCode = JacksonUtil.getStringValue(categoryNode, "errorCode");
      // valueOf is case-sensitive and throws IllegalArgumentException for a name outside the enum,
      // such as "error"; the same holds for errorSource.
      ErrorType errorType = ErrorType.valueOf(categoryNode.get("errorType").asText());
      ErrorSource errorSource = ErrorSource.valueOf(categoryNode.get("errorSource").asText());

      return ErrorCategory.builder()
          .errorCode(errorCode)
          .errorType(errorType)
          .errorSource(errorSource)
          .build();
    }
    // Without a category key, the Failure carries a null category.
    return null;
  }
}
