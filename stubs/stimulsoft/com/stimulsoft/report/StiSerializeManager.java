// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: reads a JSON report template (Script,
// ReferencedAssemblies, Dictionary {Variables, Databases, DataSources}, Pages); a collection may be
// an array or an object keyed "0", "1", ...
package com.stimulsoft.report;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.stimulsoft.base.json.JSONException;
import com.stimulsoft.base.serializing.StiDeserializationException;
import com.stimulsoft.report.dictionary.StiVariable;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.List;

public final class StiSerializeManager {

    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .propertyNamingStrategy(PropertyNamingStrategies.UPPER_CAMEL_CASE)
            .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    private StiSerializeManager() {
    }

    /**
     * Only the script, referenced assemblies, dictionary variables, databases and data sources
     * become objects here, pages stay raw JSON and every other template property is dropped,
     * whereas Stimulsoft loads the whole report object model.
     */
    public static StiReport deserializeReportFromJson(final InputStream input)
            throws IOException, ParseException, StiDeserializationException {

        final JsonNode template;
        try {
            template = MAPPER.readTree(input);
        } catch (JsonProcessingException e) {
            throw new JSONException(e);
        }
        if (template == null || !template.isObject()) {
            throw new JSONException("A report template is a JSON object");
        }

        final var report = new StiReport();
        report.setScript(template.path("Script").asText(null));
        for (final var assembly : template.path("ReferencedAssemblies")) {
            report.getReferencedAssemblies().add(assembly.asText());
        }

        final var dictionary = template.path("Dictionary");
        for (final var variable : dictionary.path("Variables")) {
            report.getDictionary().getVariables().add(MAPPER.treeToValue(variable, StiVariable.class));
        }
        for (final var database : dictionary.path("Databases")) {
            report.getDictionary().getDatabases().add(
                    MAPPER.treeToValue(database, serving(StiOptions.Services.getDataBases(), database)));
        }
        for (final var dataSource : dictionary.path("DataSources")) {
            report.getDictionary().getDataSources().add(
                    MAPPER.treeToValue(dataSource, serving(StiOptions.Services.getDataSource(), dataSource)));
        }
        template.path("Pages").forEach(report.getPages()::add);

        return report;
    }

    private static <T> Class<? extends T> serving(final List<Class<? extends T>> registered, final JsonNode node)
            throws StiDeserializationException {

        final var ident = node.path("Ident").asText();

        return registered.stream()
                .filter(type -> type.getSimpleName().equals(ident))
                .findFirst()
                .orElseThrow(() -> new StiDeserializationException("No registered type serves " + ident));
    }
}
