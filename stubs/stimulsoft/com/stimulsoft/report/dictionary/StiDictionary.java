// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a template's variables, databases and data sources.
package com.stimulsoft.report.dictionary;

import java.util.ArrayList;
import java.util.List;

public class StiDictionary {

    private final StiVariablesCollection variables = new StiVariablesCollection();
    private final List<StiDatabase> databases = new ArrayList<>();
    private final List<StiDataSource> dataSources = new ArrayList<>();

    public StiVariablesCollection getVariables() {

        return variables;
    }

    public List<StiDatabase> getDatabases() {

        return databases;
    }

    public List<StiDataSource> getDataSources() {

        return dataSources;
    }
}
