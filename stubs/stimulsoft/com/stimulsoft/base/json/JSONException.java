// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a template that is not well-formed JSON.
package com.stimulsoft.base.json;

public class JSONException extends RuntimeException {

    public JSONException(final String message) {

        super(message);
    }

    public JSONException(final Throwable cause) {

        super(cause);
    }
}
