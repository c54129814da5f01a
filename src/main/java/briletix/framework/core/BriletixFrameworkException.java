package briletix.framework.core;

/**
 * A checked failure of the framework, made from the exception that caused it.
 */
public class BriletixFrameworkException extends Exception {

    /**
     * The message is the cause's toString(), or null for a null cause.
     */
    public BriletixFrameworkException(final Throwable cause) {

        super(cause);
    }
}
