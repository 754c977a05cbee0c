/*
 * Holds a project id, a numeric version and a list of event strings, built through Lombok's
 * generated builder.
 */
package dev.evvinex.models.request;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class PublishEventsRequest {

    private String projectId;
    private double version;
    private List<String> events;

}
