// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a failure of the report engine.
package com.stimulsoft.base.exception;

public class StiException extends Exception {

    public StiException(final String message) {

        super(message);
    }

    public StiException(final Throwable cause) {

        super(cause);
    }
}
