package com.ralletix.standalone;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.NewWizardMenu;

/**
 * Drop down menu for New-> wizard options.
 * 
 */
final class NewWizardMenuAction extends MenuAction {

    /** The owner. */
    private StandaloneActionBarAdvisor owner;

    /** The window. */
    private final IWorkbenchWindow window;

    /**
     * Contructor.
     * <p>
     * 
     * @param owner
     *            my parent
     * @param id
     *            my id
     * @param window
     *            my window
     */
    NewWizardMenuAction(final StandaloneActionBarAdvisor owner, 
      final String id, final IWorkbenchWindow window) {
        // The id also becomes the action definition id in MenuAction, which links it to key
        // bindings.
        super(id);
        this.window = window;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralletix.standalone.MenuAction#fillMenu(org.eclipse.jface.action.
     * IMenuManager)
     */
    protected final void fillMenu(final IMenuManager manager) {
        // Each fill adds a fresh NewWizardMenu bound to this window.
        manager.add(new NewWizardMenu(this.window));
    }

}
