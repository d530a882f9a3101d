package com.ralletix.standalone;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

/**
 * Closes the workbench unless its display is already disposed.
 * <p>
 * 
 * 
 */
final class CloseWorkbenchTask implements Runnable {
    private Application application;

    /** The display. */
    private final Display display;

    /** The workbench. */
    private final IWorkbench workbench;
    
    /**
     * The application argument is accepted but not stored.
     */
    CloseWorkbenchTask(final Application application, final Display display,
      final IWorkbench workbench) {
        this.display = display;
        this.workbench = workbench;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // A disposed display means the workbench has already shut down, so close is skipped.
        if (!this.display.isDisposed()) {
            this.workbench.close();
        }
    }
}
