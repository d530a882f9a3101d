package com.ralletix.standalone;

import com.ralletix.ui.BaseUi;

/**
 * The user interface for the standalone version of Ralletix.
 * <p>
 * 
 */
public final class StandaloneUi extends BaseUi {

}
