/*
 * Unit tests for the Accept-to-format mapping, built without a Spring context. They cover single
 * types, lists, wildcards and a type that no format serves.
 */
package briletix.framework.customization.reports;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.stimulsoft.report.export.StiExportFormat;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

class ContentTypeToExportFormatConverterTest {

    private final ContentTypeToExportFormatConverter converter = new ContentTypeToExportFormatConverter();

    @Test
    void mapsEachServedTypeToItsFormat() {

        assertThat(converter.convert("application/pdf").getExportFormat()).isEqualTo(StiExportFormat.Pdf);
        assertThat(converter.convert("text/html").getExportFormat()).isEqualTo(StiExportFormat.Html);
        assertThat(converter.convert("text/csv").getMediaType()).isEqualTo("text/csv");
    }

    @Test
    void takesTheFirstServedTypeOfAListOrWildcard() {

        // image/png is skipped, and text/csv wins because it is written before text/html.
        assertThat(converter.convert("image/png, text/csv, text/html").getExportFormat()).isEqualTo(StiExportFormat.Csv);
        assertThat(converter.convert("text/*").getExportFormat()).isEqualTo(StiExportFormat.Html);
        assertThat(converter.convert("*/*").getMediaType()).isEqualTo("application/pdf");
    }

    @Test
    void answersNotAcceptableWhenNoFormatServesTheType() {

        // A type that no format covers ends in 406 Not Acceptable.
        assertThatThrownBy(() -> converter.convert("image/png"))
                .isInstanceOfSatisfying(ResponseStatusException.class,
                        e -> assertThat(e.getStatusCode()).isEqualTo(HttpStatus.NOT_ACCEPTABLE));
    }
}
