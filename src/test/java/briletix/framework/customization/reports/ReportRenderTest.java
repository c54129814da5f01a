/*
 * Renders reports end to end through ReportService, without HTTP. Each test saves a copy of the
 * example template rewritten to point at the local OData server, then checks the CSV, HTML, PDF or
 * JSON output, or the failure. One server serves the whole class from the JSON files under
 * stubs/odata; it starts before the first test and stops after the last.
 */
package briletix.framework.customization.reports;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import briletix.framework.core.BriletixFrameworkException;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import odata.ODataServer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;

/**
 * Renders the README's example template, its rows served by the stand-in OData service.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ReportRenderTest {

    private static HttpServer odata;

    @Autowired
    private ReportService reportService;

    @BeforeAll
    static void startOData() throws IOException {

        // Port 0 lets the system choose a free port. Both paths are relative to the working
        // directory, so the tests expect to run from the project root.
        odata = ODataServer.start(0, Path.of("stubs/odata"));
    }

    @AfterAll
    static void stopOData() {

        odata.stop(0);
    }

    /**
     * This is plain text replacement. If the template no longer contains this URL or this exact
     * SqlCommand text, nothing changes and the report keeps pointing at port 8081 and Products.
     */
    private UUID save(final String serviceRoot, final String resourcePath) throws IOException {

        final var report = new Report();
        report.setName("render-" + UUID.randomUUID());
        report.setContent(Files.readString(Path.of("examples/products-report.json"))
                .replace("http://127.0.0.1:8081/", serviceRoot)
                .replace("\"SqlCommand\": \"Products\"", "\"SqlCommand\": \"" + resourcePath + "\""));

        return reportService.save(report).getId();
    }

    private String serviceRoot() {

        // Keeps the trailing slash that the template's root URL had.
        return "http://127.0.0.1:" + odata.getAddress().getPort() + "/";
    }

    @Test
    void rendersTheODataRowsAsCsvHtmlAndPdf() throws Exception {

        final var id = save(serviceRoot(), "Products");

        final var csv = reportService.render(id, "text/csv");
        assertThat(csv.mediaType()).isEqualTo(MediaType.valueOf("text/csv"));
        // A title row comes first, then one name,price row per product in the order of the data
        // file, each ending in CRLF.
        assertThat(new String(csv.content(), StandardCharsets.UTF_8))
                .isEqualTo("Product list\r\nChai,18.0\r\nChang,19.0\r\nAniseed Syrup,10.0\r\n");

        assertThat(new String(reportService.render(id, "text/html").content(), StandardCharsets.UTF_8))
                .contains("<td>Product list</td>", "<tr><td>Chang</td><td>19.0</td></tr>");

        // Loads the PDF bytes with PDFBox and checks the extracted text; try-with-resources closes
        // the document.
        try (var pdf = Loader.loadPDF(reportService.render(id, "application/pdf").content())) {
            assertThat(new PDFTextStripper().getText(pdf)).contains("Product list", "Aniseed Syrup");
        }
    }

    @Test
    void givesTheStoredTemplateWithoutAcceptOrForJson() throws Exception {

        final var id = save(serviceRoot(), "Products");
        final var template = reportService.findById(id).orElseThrow().getContent();

        // An empty Accept value and application/json both give the stored template unchanged,
        // labelled as JSON.
        for (final var accept : new String[]{"", "application/json"}) {
            final var rendered = reportService.render(id, accept);
            assertThat(rendered.mediaType()).isEqualTo(MediaType.APPLICATION_JSON);
            assertThat(new String(rendered.content(), StandardCharsets.UTF_8)).isEqualTo(template);
        }
    }

    @Test
    void failsWhenTheODataServiceAnswersAnErrorOrIsUnreachable() throws Exception {

        final int closedPort;
        // Binds a free port and closes it at once, leaving a port that is most likely not
        // listening.
        try (var socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Orders has no data file, so the server answers 404, and that status must appear in the
        // exception's message.
        final var unknownSet = save(serviceRoot(), "Orders");
        // Nothing listens on that port, so the connection fails; only the exception type is
        // checked.
        final var unreachable = save("http://127.0.0.1:" + closedPort + "/", "Products");

        assertThatThrownBy(() -> reportService.render(unknownSet, "text/csv"))
                .isInstanceOf(BriletixFrameworkException.class).hasMessageContaining("404");
        assertThatThrownBy(() -> reportService.render(unreachable, "text/csv"))
                .isInstanceOf(BriletixFrameworkException.class);
    }
}
