package com.ralletix.standalone;

import com.ralletix.ui.jb;

/**
 * The user interface for the standalone version of Ralletix.
 * <p>
 * 
 */
public final class StandaloneUi extends jb {

}
