package com.ralletix.core;

/**
 * A log level.
 * 
 */
public enum LogLevel {

    /** Warning. */
    WARN
}
