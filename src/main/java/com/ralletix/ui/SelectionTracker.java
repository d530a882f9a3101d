package com.ralletix.ui;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.action.ControlContribution;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Shows on a tool bar the name of the element selected in a window.
 * 
 */
public final class SelectionTracker extends ControlContribution implements ISelectionListener {

    /** The width of the shown name, in characters. */
    private static final int WIDTH_IN_CHARS = 30;

    /** The window whose selection is shown. */
    private final IWorkbenchWindow window;

    /** The shown name. */
    private String name = "";

    /**
     * The label that shows the name, null until the tool bar is built. A CLabel, drawn by SWT: GTK's
     * own label draws its text outside the tool item's bounds.
     */
    private CLabel label;

    /**
     * Constructor.
     * <p>
     * 
     * @param window
     *            the window whose selection is shown
     */
    public SelectionTracker(final IWorkbenchWindow window) {
        // The id the tool bar manager knows this item by.
        super("com.ralletix.ui.selectionTracker");
        this.window = window;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.ControlContribution#createControl(org.eclipse.swt.widgets.Composite)
     */
    protected Control createControl(final Composite parent) {
        // Kept so later selection changes can update it.
        label = new CLabel(parent, SWT.NONE);
        // Shows the name from selections that came before the tool bar was built.
        label.setText(name);
        return label;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.ControlContribution#computeWidth(org.eclipse.swt.widgets.Control)
     */
    protected int computeWidth(final Control control) {
        // A GC holds a native resource, so it is disposed in finally even if measuring throws.
        final GC gc = new GC(control);
        try {
            // Thirty average characters of the label's font: with an 8-pixel average width, 240
            // pixels.
            return Dialog.convertWidthInCharsToPixels(gc.getFontMetrics(), WIDTH_IN_CHARS);
        } finally {
            gc.dispose();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart,
     * org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(final IWorkbenchPart part, final ISelection selection) {
        // Cleared first, so a selection that is empty or not structured shows nothing.
        name = "";
        if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
            final Object element = ((IStructuredSelection) selection).getFirstElement();
            // An element that adapts to a resource shows the resource name; any other shows its
            // toString.
            final IResource resource = Adapters.adapt(element, IResource.class);
            name = resource != null ? resource.getName() : String.valueOf(element);
        }
        // The label is null before createControl and disposed once the tool bar goes, while events
        // may still come; the name is kept for a later label.
        if (label != null && !label.isDisposed()) {
            label.setText(name);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.ContributionItem#dispose()
     */
    public void dispose() {
        // Stops selection events reaching a disposed item; a null window makes this throw.
        window.getSelectionService().removeSelectionListener(this);
        super.dispose();
    }
}
