/*
 * Deserializes a stored report's JSON content into a Stimulsoft StiReport, then removes its
 * referenced assemblies and script before handing it to callers such as ReportService.
 */
package briletix.framework.customization.reports;

import com.stimulsoft.base.json.JSONException;
import com.stimulsoft.base.serializing.StiDeserializationException;
import com.stimulsoft.report.StiOptions;
import com.stimulsoft.report.StiReport;
import com.stimulsoft.report.StiSerializeManager;

import briletix.framework.customization.reports.odata.StiODataDatabase;
import briletix.framework.customization.reports.odata.StiODataSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

import org.springframework.core.convert.converter.Converter;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;

@Component
public class ReportToStiReportConverter implements Converter<Report, StiReport> {

    static {

        // Runs once when the class loads, registering the OData data source and database types
        // with Stimulsoft before any report is deserialized here.
        StiOptions.Services.getDataSource().add(StiODataSource.class);
        StiOptions.Services.getDataBases().add(StiODataDatabase.class);
    }

    @Override
    @NonNull
    public StiReport convert(@NonNull final Report report) {
        try {
            final var input = new ByteArrayInputStream(report.getContent().getBytes(StandardCharsets.UTF_8));
            final var stiReport = StiSerializeManager.deserializeReportFromJson(input);

            removeUnwantedProperties(stiReport);

            return stiReport;
        } catch (JSONException
                | IOException
                | ParseException
                | StiDeserializationException e) {
            // Checked parse and I/O failures are rethrown unchecked, so the Converter signature
            // holds and callers receive an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    private void removeUnwantedProperties(@NonNull final StiReport stiReport) {

        // This changes the deserialized report in place, and convert returns that same instance.
        stiReport.getReferencedAssemblies().clear();
        stiReport.setScript(null);
    }
}
