import com.fasterxml.jackson.databind.ObjectMapper;

import dev.evvinex.models.VizEvent;
import dev.evvinex.models.configurator.JacksonConfigurator;
import dev.evvinex.models.request.PublishEventsRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one VizEvent from each file, prints it and its JSON, then prints a PublishEventsRequest
 * holding those JSON strings. Usage: PublishEvents PROJECT_ID FILE...
 */
public class PublishEvents {

  public static void main(String[] args) throws Exception {
    ObjectMapper objectMapper = JacksonConfigurator.getObjectMapper();
    List<String> events = new ArrayList<>();
    for (int i = 1; i < args.length; i++) {
      VizEvent event = objectMapper.readValue(new File(args[i]), VizEvent.class);
      String json = objectMapper.writeValueAsString(event);
      System.out.println(event);
      System.out.println(json);
      events.add(json);
    }
    PublishEventsRequest request = PublishEventsRequest.builder()
        .projectId(args[0])
        .version(1.0)
        .events(events)
        .build();
    System.out.println(objectMapper.writeValueAsString(request));
  }
}
