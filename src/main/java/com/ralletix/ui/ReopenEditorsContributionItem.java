package com.ralletix.ui;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Wraps the workbench's reopen-editors item and hands every call on to it; its menu entries are
 * placed where the menu manager asks for them.
 * 
 */
public final class ReopenEditorsContributionItem implements IContributionItem {

    /** The wrapped item. */
    private final IContributionItem item;

    /**
     * Constructor.
     * <p>
     * 
     * @param item
     *            the wrapped item
     */
    public ReopenEditorsContributionItem(final IContributionItem item) {
        this.item = item;
    }

    public void dispose() {
        item.dispose();
    }

    public void fill(final Composite parent) {
        item.fill(parent);
    }

    /*
     * (non-Javadoc)
     * 
     * The workbench's item puts its Clear History entry at the end of the menu rather than at the
     * index, which leaves the menu manager's later items (Exit) out. So it fills a scratch menu, and
     * its entries are placed at the index, in their order.
     */
    public void fill(final Menu parent, final int index) {
        // The scratch menu is a child of parent so its entries can be built and read before they
        // are copied.
        final Menu scratch = new Menu(parent);
        // Index 0 into an empty menu puts every entry, Clear History included, in fill order,
        // whichever index the wrapped item honours.
        item.fill(scratch, 0);
        int at = index;
        for (final MenuItem entry : scratch.getItems()) {
            // Only the separator and push bits of the style are kept, so check, radio and cascade
            // entries become plain push entries; each copy takes the next index, keeping the
            // order.
            final MenuItem copy = new MenuItem(parent, entry.getStyle() & (SWT.SEPARATOR | SWT.PUSH), at++);
            copy.setText(entry.getText());
            copy.setEnabled(entry.getEnabled());
            // The listener objects themselves are shared, so selecting a copy runs the wrapped
            // item's handlers; only text, enabled state and selection listeners carry over.
            for (final Listener listener : entry.getListeners(SWT.Selection)) {
                copy.addListener(SWT.Selection, listener);
            }
        }
        // This also disposes the original entries; the copies keep the shared listeners.
        scratch.dispose();
    }

    public void fill(final ToolBar parent, final int index) {
        item.fill(parent, index);
    }

    public void fill(final CoolBar parent, final int index) {
        item.fill(parent, index);
    }

    public String getId() {
        return item.getId();
    }

    public boolean isEnabled() {
        return item.isEnabled();
    }

    public boolean isDirty() {
        return item.isDirty();
    }

    public boolean isDynamic() {
        return item.isDynamic();
    }

    public boolean isGroupMarker() {
        return item.isGroupMarker();
    }

    public boolean isSeparator() {
        return item.isSeparator();
    }

    public boolean isVisible() {
        return item.isVisible();
    }

    public void saveWidgetState() {
        item.saveWidgetState();
    }

    public void setParent(final IContributionManager parent) {
        item.setParent(parent);
    }

    public void setVisible(final boolean visible) {
        item.setVisible(visible);
    }

    public void update() {
        item.update();
    }

    public void update(final String id) {
        item.update(id);
    }
}
