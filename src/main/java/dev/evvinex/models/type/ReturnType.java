package dev.evvinex.models.type;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The traced method's result; value holds raw JSON text.
 */
@Builder(builderClassName = "Builder")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReturnType {
  private String name;
  private Object value;
}
