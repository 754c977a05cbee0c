/*
 * Checks how VizEvent maps to and from JSON through the shared mapper from JacksonConfigurator,
 * using fixtures written with single quotes and converted before parsing. Reading is checked for a
 * full event, for missing required keys, for text that names no constant, for failure variants and
 * for absent optional keys. Writing is checked by comparing parsed trees against an expected
 * object. One test also nests a written event inside a PublishEventsRequest and reads it back from
 * the request's JSON.
 */
package dev.evvinex.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import dev.evvinex.models.configurator.JacksonConfigurator;
import dev.evvinex.models.constants.ErrorSource;
import dev.evvinex.models.constants.ErrorType;
import dev.evvinex.models.constants.EventStatus;
import dev.evvinex.models.constants.VizEventType;
import dev.evvinex.models.event.Failure;
import dev.evvinex.models.request.PublishEventsRequest;
import dev.evvinex.models.type.ParameterType;
import dev.evvinex.models.type.ReturnType;

import java.util.List;

import org.junit.jupiter.api.Test;

class VizEventJsonTest {

  private final ObjectMapper mapper = JacksonConfigurator.getObjectMapper();

  /**
   * Swaps every single quote for a double quote so fixtures need no escaping. An apostrophe inside
   * a value would be swapped too, and no fixture here contains one.
   */
  private static String json(String single) {
    return single.replace('\'', '"');
  }

  private VizEvent read(String single) throws Exception {
    return mapper.readValue(json(single), VizEvent.class);
  }

  /**
   * Holds only the required keys and leaves the closing brace off, so tests can append more keys
   * and then close it, as in MINIMAL + "}".
   */
  private static final String MINIMAL = "{'id':'e1','eventType':'OPERATION','name':'run','status':'SUCCESS'";

  @Test
  void readsFullEventKeepingValuesAsRawJson() throws Exception {
    VizEvent event = read("{'id':'e2','parentId':'e1','operationId':'op','eventType':'ACTIVITY',"
        + "'name':'place','status':'FAILED','startTime':10,'endTime':25,"
        + "'input':[{'name':'id','value':'A-17'},{'name':'item','value':{'n':3}}],"
        + "'output':{'name':'receipt','value':7},"
        + "'failure':{'exceptionType':'IllegalStateException','errorMessage':'empty','value':'v',"
        + "'category':{'errorCode':'STOCK','errorType':'WARNING','errorSource':'USER'},"
        + "'stackTrace':['a(A.java:1)','b(B.java:2)']}}");

    assertEquals("e2", event.getEventId());
    assertEquals("e1", event.getParentId());
    assertEquals("op", event.getOperationId());
    assertEquals(VizEventType.ACTIVITY, event.getEventType());
    assertEquals("place", event.getName());
    assertEquals(EventStatus.FAILED, event.getStatus());
    assertEquals(10L, event.getStartTime());
    assertEquals(25L, event.getEndTime());
    // Parameter values keep their JSON form as text. The string A-17 becomes "A-17" with its
    // quotes, and the object {'n':3} becomes {"n":3}. Likewise, the output number 7 becomes "7"
    // and the failure string v becomes "v".
    assertEquals(List.of(new ParameterType("id", "\"A-17\""), new ParameterType("item", "{\"n\":3}")),
        event.getInputs());
    assertEquals(new ReturnType("receipt", "7"), event.getOutput());
    Failure failure = event.getFailure();
    assertEquals("IllegalStateException", failure.getExceptionType());
    assertEquals("empty", failure.getErrorMessage());
    assertEquals("\"v\"", failure.getValue());
    assertEquals("STOCK", failure.getCategory().getErrorCode());
    assertEquals(ErrorType.WARNING, failure.getCategory().getErrorType());
    assertEquals(ErrorSource.USER, failure.getCategory().getErrorSource());
    assertEquals(List.of("a(A.java:1)", "b(B.java:2)"), failure.getStackTrace());
  }

  @Test
  void writesOneFlatObjectWithoutUnsetOptionalFields() throws Exception {
    VizEvent event = VizEvent.builder()
        .eventId("e1")
        .eventType(VizEventType.OPERATION)
        .status(EventStatus.FAILED)
        .name("run")
        .startTime(5L)
        .inputs(List.of(new ParameterType("id", "1")))
        .output(new ReturnType("out", "2"))
        .failure(Failure.builder().exceptionType("E").errorMessage("m").stackTrace(List.of("s")).build())
        .build();

    // Trees are compared, so key order and spacing do not matter. Unset parentId, operationId,
    // endTime and status-free extras are left out, while the failure's unset category and value
    // are written as explicit nulls.
    assertEquals(mapper.readTree(json("{'id':'e1','eventType':'OPERATION','status':'FAILED','name':'run',"
        + "'startTime':5,'input':[{'name':'id','value':'1'}],'output':{'name':'out','value':'2'},"
        + "'failure':{'exceptionType':'E','errorMessage':'m','category':null,'stackTrace':['s'],"
        + "'value':null}}")), mapper.readTree(mapper.writeValueAsString(event)));
  }

  @Test
  void publishEventsRequestCarriesWrittenEvents() throws Exception {
    // The event is kept as JSON text, so the request carries it as a string element that can still
    // be read back as a VizEvent.
    String written = mapper.writeValueAsString(read(MINIMAL + "}"));
    PublishEventsRequest request = PublishEventsRequest.builder()
        .projectId("shop").version(1.5).events(List.of(written)).build();

    JsonNode node = mapper.readTree(mapper.writeValueAsString(request));

    assertEquals("shop", node.get("projectId").asText());
    assertEquals(1.5, node.get("version").asDouble());
    assertEquals(written, node.get("events").get(0).asText());
    assertEquals("e1", mapper.readValue(written, VizEvent.class).getEventId());
  }

  @Test
  void missingRequiredKeyThrows() {
    // Each case drops one required key and expects NullPointerException: the event id, a
    // parameter's value, the output's name, and the failure's errorMessage.
    assertThrows(NullPointerException.class,
        () -> read("{'eventType':'OPERATION','name':'run','status':'SUCCESS'}"));
    assertThrows(NullPointerException.class, () -> read(MINIMAL + ",'input':[{'name':'a'}]}"));
    assertThrows(NullPointerException.class, () -> read(MINIMAL + ",'output':{'value':1}}"));
    assertThrows(NullPointerException.class,
        () -> read(MINIMAL + ",'failure':{'exceptionType':'E','value':1}}"));
  }

  @Test
  void textThatIsNoConstantNameThrows() {
    // Constant names must match exactly, so lower-case operation, the status DONE and the error
    // type FATAL each raise IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> read("{'id':'e1','eventType':'operation','name':'run','status':'SUCCESS'}"));
    assertThrows(IllegalArgumentException.class,
        () -> read("{'id':'e1','eventType':'OPERATION','name':'run','status':'DONE'}"));
    assertThrows(IllegalArgumentException.class, () -> read(MINIMAL + ",'failure':{'exceptionType':'E',"
        + "'errorMessage':'m','value':1,'category':{'errorType':'FATAL','errorSource':'USER'}}}"));
  }

  @Test
  void failureWithoutCategoryOrWithSingleOrNoStackTrace() throws Exception {
    String failure = MINIMAL + ",'failure':{'exceptionType':'E','errorMessage':'m','value':1";

    // With no category and no stackTrace, the failure has a null category and an empty list. A
    // lone string for stackTrace becomes a one-element list, and a category without errorCode
    // leaves that code null.
    Failure bare = read(failure + "}}").getFailure();
    assertNull(bare.getCategory());
    assertTrue(bare.getStackTrace().isEmpty());
    assertEquals(List.of("only"), read(failure + ",'stackTrace':'only'}}").getFailure().getStackTrace());
    assertNull(read(failure + ",'category':{'errorType':'ALERT','errorSource':'INTERNAL'}}}")
        .getFailure().getCategory().getErrorCode());
  }

  @Test
  void absentOptionalKeysAndNullTimes() throws Exception {
    // Explicit nulls act like missing keys: the times and parentId come back null. A missing input
    // list comes back empty rather than null.
    VizEvent event = read(MINIMAL + ",'startTime':null,'parentId':null}");

    assertNull(event.getStartTime());
    assertNull(event.getEndTime());
    assertNull(event.getParentId());
    assertTrue(event.getInputs().isEmpty());
    assertNull(event.getOutput());
    assertNull(event.getFailure());
  }
}
