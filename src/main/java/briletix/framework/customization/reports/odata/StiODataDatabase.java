package briletix.framework.customization.reports.odata;

import com.stimulsoft.report.dictionary.StiDatabase;

/**
 * An OData service that data sources read from; its connection string is the service root URL.
 */
public class StiODataDatabase extends StiDatabase {

    private String connectionString;

    /**
     * Package-private, so StiODataSource can read it to build request URLs.
     */
    String getConnectionString() {

        return connectionString;
    }
}
