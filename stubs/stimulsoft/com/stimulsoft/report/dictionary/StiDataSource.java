// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a table of rows that a data band repeats over;
// connect fills the rows when the report renders.
package com.stimulsoft.report.dictionary;

import com.stimulsoft.base.exception.StiException;

import java.util.List;
import java.util.Map;

public abstract class StiDataSource {

    private String name;

    private List<Map<String, Object>> rows = List.of();

    public String getName() {

        return name;
    }

    public List<Map<String, Object>> getRows() {

        return rows;
    }

    protected void setRows(final List<Map<String, Object>> rows) {

        this.rows = rows;
    }

    public abstract void connect(StiDictionary dictionary) throws StiException;
}
