package briletix.framework.customization.reports;

import org.springframework.http.MediaType;

/**
 * A report rendered in one format: its name, the media type of that format and the bytes.
 */
record RenderedReportDto(String name, MediaType mediaType, byte[] content) {
}
