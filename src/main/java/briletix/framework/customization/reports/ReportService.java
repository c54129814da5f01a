/*
 * Manages stored report definitions through the repository and turns them into downloadable
 * output. The create, read, update and delete calls pass straight to ReportRepository, and save
 * stamps a creation or update time first. render and listVariables both load a report by id,
 * throwing ReportNotFoundException when it is absent, then deserialize its JSON content with
 * ReportToStiReportConverter. render also maps the requested content type to a Stimulsoft export
 * format, renders the report and exports it into memory.
 */
package briletix.framework.customization.reports;

import com.stimulsoft.base.exception.StiException;
import com.stimulsoft.report.dictionary.StiVariablesCollection;

import briletix.framework.core.BriletixFrameworkException;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Service;

@Service("runtimeReportService")
public class ReportService {

    private final ReportRepository repository;

    private final ReportToStiReportConverter reportConverter;
    private final ContentTypeToExportFormatConverter contentTypeConverter;

    @Autowired
    public ReportService(
            final ReportRepository repository,
            final ReportToStiReportConverter reportConverter,
            final ContentTypeToExportFormatConverter contentTypeConverter) {

        this.repository = repository;
        this.reportConverter = reportConverter;
        this.contentTypeConverter = contentTypeConverter;
    }

    List<Report> findAll() {

        return repository.findAll();
    }

    Optional<Report> findById(@NonNull final UUID id) {

        return repository.findById(id);
    }

    Optional<Report> findByName(@NonNull final String name) {

        return repository.findByName(name);
    }

    /**
     * A null id marks a new report, so only createdAt is set; for an existing report only
     * updatedAt changes, and createdAt keeps whatever value the entity already carries.
     */
    Report save(@NonNull final Report report) {

        if (report.getId() == null) {
            report.setCreatedAt(LocalDateTime.now());
        } else {
            report.setUpdatedAt(LocalDateTime.now());
        }

        return repository.save(report);
    }

    void deleteById(@NonNull final UUID id) {

        repository.deleteById(id);
    }

    RenderedReportDto render(@NonNull final UUID id, @NonNull final String contentType) throws BriletixFrameworkException {

        final var report = findById(id).orElseThrow(ReportNotFoundException::new);

        // An empty content type, or one that contains application/json such as "application/json;
        // charset=UTF-8", skips rendering and returns the stored definition bytes; a type like
        // "application/pdf" goes through export.
        if (!"".equals(contentType) && !contentType.contains("application/json")) {

            // Conversion failures come from the converter as IllegalArgumentException outside the
            // try block, so they are not wrapped in BriletixFrameworkException.
            final var stiReport = reportConverter.convert(report);
            final var exportFormatWrapper = contentTypeConverter.convert(contentType);

            final var exportFormat = exportFormatWrapper.getExportFormat();
            final var exportService = exportFormat.getExportService();

            try {
                // Render must run before export so that the pages exist; the whole exported output
                // is then buffered in memory before it is returned.
                stiReport.Render();

                final var output = new ByteArrayOutputStream();

                exportService.export(stiReport, output, exportFormat.getDefaultExportSettings());

                return new RenderedReportDto(
                        report.getName(),
                        MediaType.valueOf(exportFormatWrapper.getMediaType()),
                        output.toByteArray());
            } catch (StiException e) {
                throw new BriletixFrameworkException(e);
            }
        }

        return new RenderedReportDto(
                report.getName(),
                MediaType.APPLICATION_JSON,
                report.getContent().getBytes());
    }

    StiVariablesCollection listVariables(@NonNull final UUID id) {

        final var report = findById(id).orElseThrow(ReportNotFoundException::new);

        final var stiReport = reportConverter.convert(report);

        return stiReport.getDictionary().getVariables();
    }
}
