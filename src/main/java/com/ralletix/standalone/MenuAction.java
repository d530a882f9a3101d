package com.ralletix.standalone;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.bindings.TriggerSequence;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.QuickMenuCreator;
import org.eclipse.ui.keys.IBindingService;

/**
 * A drop down menu.
 * 
 */
public abstract class MenuAction extends Action {

    /** The menu creator. */
    private QuickMenuCreator menuCreator = new MenuActionCreator(this);

    /**
     * Constructor.
     * <p>
     * 
     * @param id
     *            the id of the instance
     */
    public MenuAction(final String id) {
        // The same id is used as the action id and as the command definition id, so key bindings
        // find the action.
        super();
        setId(id);
        setActionDefinitionId(id);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        // Running the action pops up a quick menu, which MenuActionCreator fills through fillMenu.
        menuCreator.createMenu();
    }

    /**
     * Fill in the menu.
     * 
     * @param menu
     *            the menu
     */
    protected abstract void fillMenu(IMenuManager menu);

    /**
     * Gets the keyboard shortcut.
     * <p>
     * 
     * @return the keyboard shortcut
     */
    private String getShortCutString() {
        // Needs a running workbench; getAdapter must return a binding service here.
        final TriggerSequence[] bindings = PlatformUI.getWorkbench().getAdapter(IBindingService.class)
            .getActiveBindingsFor(getActionDefinitionId());
        // With no binding this returns null; with several, only the first is used.
        if (bindings.length > 0) {
            return bindings[0].format();
        }
        else {
            // Null means the action has no active key binding.
            return null;
        }
    }
}
