/*
 * Checks what SelectionTracker's label shows for a selection: the first selected element's text,
 * or the name of an IResource the element adapts to, or empty text when the selection is empty.
 * Each test gets a fresh shell and a tracker built into a ToolBarManager's tool bar. Its label is
 * read back from the first tool item, and the shell is disposed after each test.
 */
package com.ralletix.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

public class SelectionTrackerTest {

    private final Shell shell = new Shell(Display.getDefault());

    /**
     * A null window is enough, since selectionChanged never uses it and only dispose does.
     */
    private final SelectionTracker tracker = new SelectionTracker(null);

    private final CLabel label;

    public SelectionTrackerTest() {
        final ToolBarManager toolBar = new ToolBarManager();
        toolBar.add(tracker);
        // Creating the tool bar makes the tracker create its control; item 0 is the tracker's tool
        // item, and its control is the CLabel.
        label = (CLabel) toolBar.createControl(shell).getItem(0).getControl();
    }

    @After
    public void disposeShell() {
        shell.dispose();
    }

    @Test
    public void showsTheSelectedElementsTextAndClearsOnEmptySelection() {
        tracker.selectionChanged(null, new StructuredSelection("Router 1"));
        assertEquals("Router 1", label.getText());
        tracker.selectionChanged(null, StructuredSelection.EMPTY);
        assertEquals("", label.getText());
    }

    @Test
    public void showsTheResourceNameOfAnElementThatAdaptsToOne() {
        // The proxy answers every IResource method with "routers.cfg", so getName returns that
        // name.
        final IResource resource = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {IResource.class}, (proxy, method, args) -> "routers.cfg");
        // Adapters.adapt asks an IAdaptable element through getAdapter, so this element adapts to
        // the resource while its toString gives different text.
        final IAdaptable element = new IAdaptable() {
            public <T> T getAdapter(final Class<T> adapter) {
                return adapter == IResource.class ? adapter.cast(resource) : null;
            }

            public String toString() {
                return "element text";
            }
        };
        tracker.selectionChanged(null, new StructuredSelection(element));
        // The resource's name is shown rather than the element's own text.
        assertEquals("routers.cfg", label.getText());
    }
}
