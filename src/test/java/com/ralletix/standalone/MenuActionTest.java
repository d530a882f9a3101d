/*
 * Checks that running a MenuAction pops up a menu holding what its fillMenu added. The pop-up
 * opens while a text field in an open shell holds focus. A display filter collects every menu
 * shown while the action runs, and the test expects exactly one menu with a single "Project..."
 * item.
 */
package com.ralletix.standalone;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class MenuActionTest {

    @Test
    public void runPopsUpTheMenuThatFillMenuFilled() {
        final Display display = Display.getDefault();
        final Shell shell = new Shell(display);
        final Text text = new Text(shell, SWT.NONE);
        text.setBounds(0, 0, 200, 30);
        shell.setBounds(0, 0, 300, 200);
        shell.open();
        final Event move = new Event();
        move.type = SWT.MouseMove;
        move.x = 100;
        move.y = 100;
        // The posted mouse move puts the pointer at display point 100,100, inside the shell's
        // bounds.
        display.post(move);
        text.setFocus();
        final long end = System.currentTimeMillis() + 10000;
        // Events are dispatched until the text field really has focus or the 10-second deadline
        // passes; that deadline is shared with the wait below.
        while (display.getFocusControl() != text && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        final List<Menu> shown = new ArrayList<>();
        final Listener onShow = event -> {
            if (event.widget instanceof Menu) {
                shown.add((Menu) event.widget);
            }
        };
        // The filter sees SWT.Show for every widget on the display and keeps only menus.
        display.addFilter(SWT.Show, onShow);
        try {
            new MenuAction("org.eclipse.ui.file.newQuickMenu") {
                protected void fillMenu(final IMenuManager menu) {
                    menu.add(new Action("Project...") { });
                }
            }.run();
            // Events are dispatched until a menu has shown or the same deadline runs out, since
            // the pop-up can appear only after run returns.
            while (shown.isEmpty() && System.currentTimeMillis() < end) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
        } finally {
            // Removed in finally, so a failure leaves no filter on the shared default display.
            display.removeFilter(SWT.Show, onShow);
        }
        assertEquals(1, shown.size());
        final MenuItem[] items = shown.get(0).getItems();
        assertEquals(1, items.length);
        assertEquals("Project...", items[0].getText());
        // The shown menu is hidden before the shell is disposed.
        shown.get(0).setVisible(false);
        shell.dispose();
    }
}
