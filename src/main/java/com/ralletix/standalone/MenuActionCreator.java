package com.ralletix.standalone;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.QuickMenuCreator;

/**
 * Menu creator for MenuAction.
 * 
 */
final class MenuActionCreator extends QuickMenuCreator {

    /** The menu action. */
    private MenuAction menuAction;

    /**
     * Constructor.
     * <p>
     * 
     * @param menuAction
     *            the menu action
     */
    MenuActionCreator(final MenuAction menuAction) {
        // Created in MenuAction's field initializer, so the action it holds has not finished
        // construction yet.
        super();
        this.menuAction = menuAction;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.actions.QuickMenuCreator#fillMenu(org.eclipse.jface.action
     * .IMenuManager)
     */
    protected final void fillMenu(final IMenuManager menu) {
        // Called only when the menu opens, by which time the subclass fields are set.
        this.menuAction.fillMenu(menu);
    }
}
