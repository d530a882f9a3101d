/*
 * Checks a File menu with ReopenEditorsContributionItem placed between Properties and Exit. The
 * wrapped item's entries, Clear History included, must land between those two. The copied file
 * entry must keep the selection listener that the wrapped item attached.
 */
package com.ralletix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ReopenEditorsContributionItemTest {

    @Test
    public void fillingAMenuGivesTheWrappedEntriesAtTheSamePlace() {
        // A one-element array lets the file entry's lambda count its selections.
        final int[] reopened = new int[1];
        // Like the workbench's reopen-editors item: its file at the index, Clear History at the end.
        final ContributionItem reopen = new ContributionItem("reopenEditors") {
            public void fill(final Menu menu, final int index) {
                final MenuItem file = new MenuItem(menu, SWT.PUSH, index);
                file.setText("1 a.txt");
                file.addListener(SWT.Selection, event -> reopened[0]++);
                new MenuItem(menu, SWT.SEPARATOR);
                new MenuItem(menu, SWT.PUSH).setText("Clear History");
            }

            // Dynamic, so the menu manager calls fill again on each update instead of keeping the
            // widgets from the first fill.
            public boolean isDynamic() {
                return true;
            }
        };
        final MenuManager file = new MenuManager("&File", "file");
        file.add(new Action("Properties") { });
        file.add(new ReopenEditorsContributionItem(reopen));
        file.add(new Action("Exit") { });
        final Shell shell = new Shell(Display.getDefault());
        final Menu menu = file.createContextMenu(shell);
        // Shown twice: the second time, the items after the reopen entries already stand.
        file.update(true);
        file.update(true);

        // The expected order is Properties at 0, the file at 1, the separator with empty text at
        // 2, Clear History at 3 and Exit at 4. Exit missing, or Clear History after Exit, would
        // mean entries were added at the menu's end rather than at the index.
        assertArrayEquals(new String[] {"Properties", "1 a.txt", "", "Clear History", "Exit"},
            Arrays.stream(menu.getItems()).map(MenuItem::getText).toArray());
        // Selecting the copied entry at index 1 must run the listener the wrapped item attached,
        // raising the count to 1.
        menu.getItem(1).notifyListeners(SWT.Selection, new Event());
        assertEquals(1, reopened[0]);
        shell.dispose();
    }
}
