package dev.evvinex.models.event;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The exception that ended an event; value holds raw JSON text, stack trace entries plain text.
 */
@Builder(builderClassName = "Builder")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Failure {
  private String exceptionType;
  private String errorMessage;
  private ErrorCategory category;
  private List<String> stackTrace;
  private Object value;
}
