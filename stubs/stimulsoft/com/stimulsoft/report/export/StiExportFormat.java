// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: the export formats. PDF is written with Apache
// PDFBox, a page per rendered page (more where the rows run over) and a line per row; HTML is a
// table per page; CSV a record per row.
package com.stimulsoft.report.export;

import com.stimulsoft.base.exception.StiException;
import com.stimulsoft.report.StiReport;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.springframework.web.util.HtmlUtils;

public enum StiExportFormat {

    Pdf(StiExportFormat::exportPdf),
    Html(StiExportFormat::exportHtml),
    Csv(StiExportFormat::exportCsv);

    private static final float MARGIN = 50;
    private static final float LEADING = 14;

    private final StiExportService exportService;

    StiExportFormat(final StiExportService exportService) {

        this.exportService = exportService;
    }

    public StiExportService getExportService() {

        return exportService;
    }

    public StiExportSettings getDefaultExportSettings() {

        return new StiExportSettings();
    }

    /**
     * All three exports here ignore the settings argument, and the PDF is just a line of 11-point
     * Helvetica per row on A4 pages, whereas Stimulsoft exports apply their settings and reproduce
     * the rendered page layout.
     */
    private static void exportPdf(final StiReport report, final OutputStream output, final StiExportSettings settings)
            throws StiException {

        try (var document = new PDDocument()) {
            final var font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (final var rows : report.getRenderedPages()) {
                var content = addPage(document, font);
                var y = PDRectangle.A4.getHeight() - MARGIN;
                for (final var row : rows) {
                    if (y < MARGIN) {
                        content.close();
                        content = addPage(document, font);
                        y = PDRectangle.A4.getHeight() - MARGIN;
                    }
                    content.beginText();
                    content.newLineAtOffset(MARGIN, y);
                    content.showText(String.join("    ", row).replaceAll("[\\r\\n\\t]", " "));
                    content.endText();
                    y -= LEADING;
                }
                content.close();
            }
            document.save(output);
        } catch (IOException e) {
            throw new StiException(e);
        }
    }

    private static PDPageContentStream addPage(final PDDocument document, final PDType1Font font) throws IOException {

        final var page = new PDPage(PDRectangle.A4);
        document.addPage(page);
        final var content = new PDPageContentStream(document, page);
        content.setFont(font, 11);
        return content;
    }

    private static void exportHtml(final StiReport report, final OutputStream output, final StiExportSettings settings)
            throws StiException {

        final var html = new StringBuilder("<!DOCTYPE html>\n<html><body>\n");
        for (final var rows : report.getRenderedPages()) {
            html.append("<table>\n");
            for (final var row : rows) {
                html.append("<tr>")
                        .append(row.stream().map(cell -> "<td>" + HtmlUtils.htmlEscape(cell) + "</td>").collect(Collectors.joining()))
                        .append("</tr>\n");
            }
            html.append("</table>\n");
        }
        write(output, html.append("</body></html>\n"));
    }

    private static void exportCsv(final StiReport report, final OutputStream output, final StiExportSettings settings)
            throws StiException {

        final var csv = new StringBuilder();
        for (final var rows : report.getRenderedPages()) {
            for (final var row : rows) {
                csv.append(row.stream().map(StiExportFormat::csvField).collect(Collectors.joining(","))).append("\r\n");
            }
        }
        write(output, csv);
    }

    private static String csvField(final String cell) {

        return cell.matches("(?s).*[\",\\r\\n].*") ? '"' + cell.replace("\"", "\"\"") + '"' : cell;
    }

    private static void write(final OutputStream output, final CharSequence text) throws StiException {

        try {
            output.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new StiException(e);
        }
    }
}
