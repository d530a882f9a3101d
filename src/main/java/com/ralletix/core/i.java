package com.ralletix.core;

/**
 * Texts of exceptions, for log and status messages.
 * 
 */
public final class i {

    private i() {
    }

    /**
     * Gets the text of an exception.
     * <p>
     * 
     * @param e
     *            the exception
     * @return its message, or its class name where it has none
     */
    public static String a(final Throwable e) {
        final String message = e.getLocalizedMessage();
        return message != null ? message : e.toString();
    }
}
