package com.ralletix.ui;

import com.ralletix.core.ExceptionTexts;
import com.ralletix.core.LogLevel;

import org.slf4j.Logger;

/**
 * Logging for the user interface.
 * 
 */
public final class RalletixUi {

    private RalletixUi() {
    }

    /**
     * Logs a throwable.
     * <p>
     * 
     * @param logger
     *            the logger
     * @param level
     *            the level to log at
     * @param e
     *            the throwable
     */
    public static void log(final Logger logger, final LogLevel level, final Throwable e) {
        // Only WARN has a case; a level added to LogLevel logs nothing until it gets one here.
        switch (level) {
        case WARN:
            // The throwable is passed as well, so the stack trace is logged with the text.
            logger.warn(ExceptionTexts.getText(e), e);
            break;
        }
    }
}
