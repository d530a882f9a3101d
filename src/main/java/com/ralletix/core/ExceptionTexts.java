package com.ralletix.core;

/**
 * Texts of exceptions, for log and status messages.
 * 
 */
public final class ExceptionTexts {

    private ExceptionTexts() {
    }

    /**
     * Gets the text of an exception.
     * <p>
     * 
     * @param e
     *            the exception
     * @return its message, or its class name where it has none
     */
    public static String getText(final Throwable e) {
        // A null e throws NullPointerException here.
        final String message = e.getLocalizedMessage();
        // With no message, Throwable's toString gives just the class name.
        return message != null ? message : e.toString();
    }
}
