// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a variable of a template's dictionary.
package com.stimulsoft.report.dictionary;

public class StiVariable {

    private String name;
    private String value;
    private String type;

    public String getName() {

        return name;
    }

    public String getValue() {

        return value;
    }

    public String getType() {

        return type;
    }
}
