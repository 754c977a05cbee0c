package dev.evvinex.models.type;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One argument of the traced method; value holds raw JSON text.
 */
@Builder(builderClassName = "Builder")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ParameterType {
  private String name;
  private Object value;
}
