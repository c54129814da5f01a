// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: Render connects each data source, then turns each
// page into rows of cells: a StiText is a row of one cell, and a StiDataBand gives a row per row of
// its data source, a cell per StiText in it. {Variable} and {DataSource.Column} are replaced.
package com.stimulsoft.report;

import com.fasterxml.jackson.databind.JsonNode;
import com.stimulsoft.base.exception.StiException;
import com.stimulsoft.report.dictionary.StiDataSource;
import com.stimulsoft.report.dictionary.StiDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StiReport {

    private static final Pattern EXPRESSION = Pattern.compile("\\{([^{}]+)}");

    private final List<String> referencedAssemblies = new ArrayList<>();
    private final StiDictionary dictionary = new StiDictionary();
    private final List<JsonNode> pages = new ArrayList<>();
    private final List<List<List<String>>> renderedPages = new ArrayList<>();
    private String script;

    public List<String> getReferencedAssemblies() {

        return referencedAssemblies;
    }

    public void setScript(final String script) {

        this.script = script;
    }

    public StiDictionary getDictionary() {

        return dictionary;
    }

    List<JsonNode> getPages() {

        return pages;
    }

    /**
     * Each rendered page is a list of rows, each row a list of cells.
     */
    public List<List<List<String>>> getRenderedPages() {

        return renderedPages;
    }

    /**
     * Render here lays out only StiText components and StiDataBand bands of StiText cells, as rows
     * of plain strings, and throws on any other component, whereas the Stimulsoft engine renders
     * its full range of components into positioned pages.
     */
    public void Render() throws StiException {

        for (final var dataSource : dictionary.getDataSources()) {
            dataSource.connect(dictionary);
        }
        renderedPages.clear();
        for (final var page : pages) {
            final var rows = new ArrayList<List<String>>();
            for (final var component : page.path("Components")) {
                if ("StiDataBand".equals(component.path("Ident").asText())) {
                    final var dataSource = findDataSource(component.path("DataSourceName").asText());
                    for (final var row : dataSource.getRows()) {
                        final var cells = new ArrayList<String>();
                        for (final var text : component.path("Components")) {
                            cells.add(text(text, dataSource.getName(), row));
                        }
                        rows.add(cells);
                    }
                } else {
                    rows.add(List.of(text(component, null, Map.of())));
                }
            }
            renderedPages.add(rows);
        }
    }

    private StiDataSource findDataSource(final String name) throws StiException {

        for (final var dataSource : dictionary.getDataSources()) {
            if (dataSource.getName().equals(name)) {
                return dataSource;
            }
        }
        throw new StiException("No data source named " + name);
    }

    private String text(final JsonNode component, final String dataSourceName, final Map<String, Object> row)
            throws StiException {

        if (!"StiText".equals(component.path("Ident").asText())) {
            throw new StiException("Cannot render a " + component.path("Ident").asText());
        }
        // Braces are only looked up as a variable or DataSource.Column name, and one that names
        // neither stays as written, whereas Stimulsoft evaluates expressions in text.
        return EXPRESSION.matcher(component.path("Text").path("Value").asText())
                .replaceAll(match -> Matcher.quoteReplacement(value(match.group(1).trim(), dataSourceName, row)));
    }

    private String value(final String name, final String dataSourceName, final Map<String, Object> row) {

        if (dataSourceName != null && name.startsWith(dataSourceName + ".")) {
            return Objects.toString(row.get(name.substring(dataSourceName.length() + 1)), "");
        }
        return dictionary.getVariables().stream()
                .filter(variable -> variable.getName().equals(name))
                .findFirst()
                .map(variable -> Objects.toString(variable.getValue(), ""))
                .orElse("{" + name + "}");
    }
}
