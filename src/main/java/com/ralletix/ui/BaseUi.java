package com.ralletix.ui;

/**
 * Base class of the Ralletix user interfaces.
 * <p>
 * 
 */
public class BaseUi {

}
