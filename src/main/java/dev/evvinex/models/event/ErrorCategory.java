/*
 * Lombok-generated data holder pairing an error code with its type and source; FailureDeserializer
 * builds it from a failure's category object.
 */
package dev.evvinex.models.event;

import dev.evvinex.models.constants.ErrorSource;
import dev.evvinex.models.constants.ErrorType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder(builderClassName = "Builder")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ErrorCategory {
  private String errorCode;
  private ErrorType errorType;
  private ErrorSource errorSource;
}
