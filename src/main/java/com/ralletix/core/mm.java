package com.ralletix.core;

/**
 * A log level.
 * 
 */
public enum mm {

    /** Warning. */
    WARN
}
