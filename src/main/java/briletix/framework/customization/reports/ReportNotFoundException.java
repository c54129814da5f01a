/*
 * Unchecked exception; Spring MVC answers 404 Not Found when a handler lets it escape.
 */
package briletix.framework.customization.reports;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class ReportNotFoundException extends RuntimeException {
}
