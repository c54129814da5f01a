// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a connection that data sources name.
package com.stimulsoft.report.dictionary;

public abstract class StiDatabase {

    private String name;

    public String getName() {

        return name;
    }
}
