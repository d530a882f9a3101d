/*
 * Runs the standalone workbench: start creates a display, runs the workbench with
 * StandaloneWorkbenchAdvisor until it closes, returns EXIT_RESTART for a restart result and
 * EXIT_OK otherwise, then disposes the display; stop closes a running workbench on its display
 * thread through CloseWorkbenchTask.
 */
package com.ralletix.standalone;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Standalone application for Ralletix.
 * 
 */
public final class Application implements IApplication {

    /* (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
     */
    public final Object start(final IApplicationContext context) {
        final Display display = PlatformUI.createDisplay();
        try {
            if (PlatformUI.createAndRunWorkbench(display, 
              new StandaloneWorkbenchAdvisor()) == 
              PlatformUI.RETURN_RESTART) {
                return IApplication.EXIT_RESTART;
            } else {
                return IApplication.EXIT_OK;
            }
        } finally {
            // Being in finally, the display is disposed even when the workbench run throws.
            display.dispose();
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#stop()
     */
    public final void stop() {
        final IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench == null) {
          return;
        }
        
        final Display display = workbench.getDisplay();
        // syncExec blocks until the close has run on the display thread.
        display.syncExec(new CloseWorkbenchTask(this, display, workbench));
    }

}
