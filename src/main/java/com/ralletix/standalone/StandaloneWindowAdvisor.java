package com.ralletix.standalone;

import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Window advisor for the standalone runtime.
 * 
 * 
 */
public final class StandaloneWindowAdvisor extends WorkbenchWindowAdvisor {

    /**
     * Constructor.
     * <p>
     * 
     * @param configurer
     *            the configurer
     */
    public StandaloneWindowAdvisor(
      final IWorkbenchWindowConfigurer configurer) {
        super(configurer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.application.WorkbenchWindowAdvisor#createActionBarAdvisor
     * (org.eclipse.ui.application.IActionBarConfigurer)
     */
    public final ActionBarAdvisor createActionBarAdvisor(
      final IActionBarConfigurer configurer) {
        // Each window gets its own action bar advisor of type StandaloneActionBarAdvisor.
        return new StandaloneActionBarAdvisor(configurer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.application.WorkbenchWindowAdvisor#preWindowOpen()
     */
    public final void preWindowOpen() {
        // Runs before the window is created, so these settings apply when it first opens.
        final IWorkbenchWindowConfigurer configurer = 
          getWindowConfigurer();
        configurer.setShowCoolBar(true);
        configurer.setShowProgressIndicator(true);
        configurer.setShowStatusLine(true);
        configurer.setTitle("Ralletix");
    }

}
