// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: a type in a template that no registered class serves.
package com.stimulsoft.base.serializing;

import com.stimulsoft.base.exception.StiException;

public class StiDeserializationException extends StiException {

    public StiDeserializationException(final String message) {

        super(message);
    }
}
