/*
 * Turns an Accept header into a Stimulsoft export format and the media type to answer with, as a
 * Spring Converter component. The nested loops try the header's types in the order written against
 * the FORMATS list in its own order. A header that no format covers ends the request with 406.
 */
package briletix.framework.customization.reports;

import com.stimulsoft.report.export.StiExportFormat;

import java.util.List;
import java.util.Map;

import org.springframework.core.convert.converter.Converter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ResponseStatusException;

/**
 * Picks the export format for an Accept value: the first of its media types that a format serves.
 */
@Component
public class ContentTypeToExportFormatConverter implements Converter<String, ContentTypeToExportFormatConverter.ExportFormatWrapper> {

    private static final List<Map.Entry<MediaType, StiExportFormat>> FORMATS = List.of(
            Map.entry(MediaType.APPLICATION_PDF, StiExportFormat.Pdf),
            Map.entry(MediaType.TEXT_HTML, StiExportFormat.Html),
            Map.entry(MediaType.valueOf("text/csv"), StiExportFormat.Csv));

    @Override
    @NonNull
    public ExportFormatWrapper convert(@NonNull final String contentType) {

        // Quality values are not weighed. For example, "image/png, text/csv, text/html" skips
        // image/png and stops at text/csv.
        for (final var accepted : MediaType.parseMediaTypes(contentType)) {
            for (final var format : FORMATS) {
                if (accepted.includes(format.getKey())) {
                    return new ExportFormatWrapper(format.getValue(), format.getKey().toString());
                }
            }
        }
        // This is also reached for an empty value, which parses to no media types at all.
        throw new ResponseStatusException(HttpStatus.NOT_ACCEPTABLE, "No export format serves " + contentType);
    }

    /**
     * An immutable pair handed to callers. Its constructor is package-private, so only code in
     * this package builds one.
     */
    public static class ExportFormatWrapper {

        private final StiExportFormat exportFormat;
        private final String mediaType;

        ExportFormatWrapper(final StiExportFormat exportFormat, final String mediaType) {

            this.exportFormat = exportFormat;
            this.mediaType = mediaType;
        }

        public StiExportFormat getExportFormat() {

            return exportFormat;
        }

        public String getMediaType() {

            return mediaType;
        }
    }
}
