/*
 * Fills a Stimulsoft data source with rows fetched from an OData service when the report connects
 * its data. connect resolves the database in the report's dictionary, sends one GET for the joined
 * URL and stores the parsed entities as rows. Lookup, HTTP status, I/O and parse failures all
 * surface as StiException.
 */
package briletix.framework.customization.reports.odata;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.stimulsoft.base.exception.StiException;
import com.stimulsoft.report.dictionary.StiDataSource;
import com.stimulsoft.report.dictionary.StiDictionary;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

/**
 * The rows of an OData resource: NameInSource names the StiODataDatabase, SqlCommand is the resource
 * path below its root. The rows are the entities of the response's "value" array.
 */
public class StiODataSource extends StiDataSource {

    /**
     * Shared by every instance and thread; both classes are thread-safe once configured.
     */
    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private String nameInSource;
    private String sqlCommand;

    @Override
    public void connect(final StiDictionary dictionary) throws StiException {

        // Only StiODataDatabase entries count, and the first one with a matching name wins.
        final var database = dictionary.getDatabases().stream()
                .filter(candidate -> candidate instanceof StiODataDatabase && candidate.getName().equals(nameInSource))
                .findFirst()
                .orElseThrow(() -> new StiException("No OData database named " + nameInSource));
        final var url = StiUrl.combine(new String[]{((StiODataDatabase) database).getConnectionString(), sqlCommand});

        try {
            final var request = HttpRequest.newBuilder(URI.create(url)).header("Accept", "application/json").build();
            final var response = HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
            // Any 4xx or 5xx answer fails with the status in the message, for example a 404 for an
            // entity set the service lacks.
            if (response.statusCode() >= 400) {
                throw new StiException("OData service answered " + response.statusCode() + " for " + url);
            }
            final var value = MAPPER.readTree(response.body()).get("value");
            // A JSON body without an array under "value", such as an OData error object, is
            // rejected rather than read as no rows.
            if (value == null || !value.isArray()) {
                throw new StiException("OData response without a value array from " + url);
            }
            // Each entity becomes a map from property name to its value.
            setRows(MAPPER.convertValue(value, new TypeReference<List<Map<String, Object>>>() { }));
        } catch (IOException e) {
            throw new StiException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new StiException(e);
        }
    }
}
