/*
 * End-to-end HTTP tests for /reports against the running application and its database. Each test
 * creates its own report with a random name through POST, so tests depend neither on each other
 * nor on rows that other tests leave behind. They cover the CRUD routes, rendering by Accept
 * header, variable listing and 404s for unknown ids.
 */
package briletix.framework.customization.reports;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ReportControllerTest {

    /**
     * A minimal Stimulsoft template: one string variable Who set to world and one text component
     * reading "Hello {Who}", so a render yields "Hello world".
     */
    private static final String HELLO_TEMPLATE =
            "{\"Dictionary\": {\"Variables\": {\"0\": {\"Name\": \"Who\", \"Value\": \"world\", \"Type\": \"System.String\"}}},"
                    + " \"Pages\": {\"0\": {\"Components\": {\"0\": {\"Ident\": \"StiText\", \"Text\": {\"Value\": \"Hello {Who}\"}}}}}}";

    @Autowired
    private TestRestTemplate rest;

    /**
     * Posts a plain map as the JSON body, so only name and content are sent. The response is the
     * saved row with its generated id.
     */
    private Report create() {

        return rest.postForObject("/reports",
                Map.of("name", "report-" + UUID.randomUUID(), "content", HELLO_TEMPLATE), Report.class);
    }

    @Test
    void listsTheStoredReports() {

        final var report = create();

        // Uses contains rather than an exact list, because the shared database keeps the reports
        // of other tests.
        assertThat(rest.getForObject("/reports", Report[].class)).extracting(Report::getName).contains(report.getName());
    }

    @Test
    void readsOneReport() {

        final var report = create();

        assertThat(rest.getForObject("/reports/" + report.getId(), Report.class).getContent()).isEqualTo(HELLO_TEMPLATE);
    }

    @Test
    void createsAReportWithItsNewIdAndCreatedAt() {

        final var report = create();

        assertThat(report.getId()).isNotNull();
        assertThat(report.getCreatedAt()).isNotNull();
        // A fresh report has no update time yet.
        assertThat(report.getUpdatedAt()).isNull();
    }

    @Test
    void updatesAReportKeepingCreatedAt() {

        final var created = create();
        final var body = new HttpEntity<>(Map.of("name", created.getName() + "-2", "content", "{}"));

        final var updated = rest.exchange("/reports/" + created.getId(), HttpMethod.PUT, body, Report.class).getBody();

        assertThat(updated.getName()).isEqualTo(created.getName() + "-2");
        assertThat(updated.getContent()).isEqualTo("{}");
        // createdAt is compared within one millisecond, not for exact equality.
        assertThat(updated.getCreatedAt()).isCloseTo(created.getCreatedAt(), within(1, ChronoUnit.MILLIS));
        assertThat(updated.getUpdatedAt()).isNotNull();
    }

    @Test
    void deletesAReport() {

        final var report = create();

        rest.delete("/reports/" + report.getId());

        // After deletion, the read route answers 404.
        assertThat(rest.getForEntity("/reports/" + report.getId(), String.class).getStatusCode())
                .isEqualTo(HttpStatus.NOT_FOUND);
    }

    @Test
    void rendersInTheAcceptedFormatWithTheReportNameAsFileName() {

        final var report = create();
        final var headers = new HttpHeaders();
        headers.set(HttpHeaders.ACCEPT, "text/csv");

        final var response = rest.exchange("/reports/" + report.getId() + "/render", HttpMethod.GET,
                new HttpEntity<>(headers), String.class);

        assertThat(response.getHeaders().getContentType()).hasToString("text/csv");
        assertThat(response.getHeaders().getContentDisposition().getFilename()).isEqualTo(report.getName());
        // The CSV output ends each line with CRLF.
        assertThat(response.getBody()).isEqualTo("Hello world\r\n");

        // The same header object is reused with a type that no format serves, so the render
        // answers 406.
        headers.set(HttpHeaders.ACCEPT, "image/png");
        assertThat(rest.exchange("/reports/" + report.getId() + "/render", HttpMethod.GET,
                new HttpEntity<>(headers), String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_ACCEPTABLE);
    }

    @Test
    void listsTheTemplateVariables() {

        final var report = create();

        // The variables come back as a JSON list of name/value/type objects. containsExactly also
        // proves that Who is the only one.
        assertThat(rest.getForObject("/reports/" + report.getId() + "/variables", List.class))
                .containsExactly(Map.of("name", "Who", "value", "world", "type", "System.String"));
    }

    @Test
    void answersNotFoundForAnUnknownId() {

        // A random UUID that no saved report has.
        final var unknown = "/reports/" + UUID.randomUUID();
        final var body = new HttpEntity<>(Map.of("name", "unknown", "content", "{}"));

        // Read, update, render and variable listing all answer 404 for this id.
        assertThat(rest.getForEntity(unknown, String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(rest.exchange(unknown, HttpMethod.PUT, body, String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(rest.getForEntity(unknown + "/render", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(rest.getForEntity(unknown + "/variables", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }
}
