/*
 * Exposes stored reports over HTTP under /reports: list, read, create, update and delete. It also
 * renders a report into a format picked from the Accept header and lists its template variables.
 * Every call goes through ReportService.
 */
package briletix.framework.customization.reports;

import com.stimulsoft.report.dictionary.StiVariablesCollection;

import briletix.framework.core.BriletixFrameworkException;

import java.util.List;
import java.util.UUID;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/reports")
public class ReportController {

    private final ReportService reportService;

    public ReportController(final ReportService reportService) {

        this.reportService = reportService;
    }

    @GetMapping
    public List<Report> findAll() {

        return reportService.findAll();
    }

    @GetMapping("/{id}")
    public Report findById(@PathVariable final UUID id) {

        // An absent report becomes ReportNotFoundException, which the tests see as 404. Update
        // reuses this method, so it answers the same way.
        return reportService.findById(id).orElseThrow(ReportNotFoundException::new);
    }

    @PostMapping
    public Report create(@RequestBody final Report body) {

        // Only name and content are copied from the body, so any id or timestamps a client sends
        // are ignored and a new row is created.
        final var report = new Report();
        report.setName(body.getName());
        report.setContent(body.getContent());

        return reportService.save(report);
    }

    @PutMapping("/{id}")
    public Report update(@PathVariable final UUID id, @RequestBody final Report body) {

        // The stored row is loaded first so that its id and createdAt survive; only name and
        // content are replaced.
        final var report = findById(id);
        report.setName(body.getName());
        report.setContent(body.getContent());

        return reportService.save(report);
    }

    @DeleteMapping("/{id}")
    public void deleteById(@PathVariable final UUID id) {

        reportService.deleteById(id);
    }

    @GetMapping("/{id}/render")
    public ResponseEntity<byte[]> render(
            @PathVariable final UUID id,
            @RequestHeader(value = HttpHeaders.ACCEPT, defaultValue = "") final String accept)
            throws BriletixFrameworkException {

        final var rendered = reportService.render(id, accept);

        // Sends the bytes inline, with the report name as file name, under the media type the
        // service chose.
        return ResponseEntity.ok()
                .contentType(rendered.mediaType())
                .header(HttpHeaders.CONTENT_DISPOSITION,
                        ContentDisposition.inline().filename(rendered.name()).build().toString())
                .body(rendered.content());
    }

    @GetMapping("/{id}/variables")
    public StiVariablesCollection listVariables(@PathVariable final UUID id) {

        return reportService.listVariables(id);
    }
}
