/*
 * Builds the menus and tool bars of one workbench window for a standalone application. The
 * workbench calls makeActions, which creates the standard actions, registers them and keeps the
 * ones needed later in fields. fillMenuBar and fillCoolBar then place those actions, plus command
 * items built by createCommandItem, into the File, Edit, Window and Help menus, three tool bars
 * and a cool bar context menu. Each go-to-last-edit item adds a listener to the shared command
 * object and records it in commandListeners. dispose() removes those listeners, releases the
 * context menu's contributions and then lets the superclass dispose the registered actions.
 */
package com.ralletix.standalone;

import com.ralletix.ui.ReopenEditorsContributionItem;
import com.ralletix.ui.SelectionTracker;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.Command;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.util.Util;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.menus.IMenuService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An action bar advisor is responsible for creating, adding, and disposing of the actions added to a workbench window.
 * Each window will be populated with new actions.
 */
public class StandaloneActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * Command id used in two places: as the action definition id of the New submenu in the File
	 * menu, and as the id of the NewWizardMenuAction registered in makeActions.
	 */
	private static final String newQuickMenuId = "org.eclipse.ui.file.newQuickMenu";
	static final Logger logger = LoggerFactory.getLogger(StandaloneActionBarAdvisor.class);
	/**
	 * The Eclipse window on which the menu will be shown.
	 */
	private final IWorkbenchWindow window;
	/**
	 * The action for open the new wizard selection dialog.
	 */
	private IWorkbenchAction newWizardDropDownAction;
	/**
	 * The action for saving the active editor.
	 */
	private IWorkbenchAction saveAction;
	private IWorkbenchAction printAction;
	/**
	 * The action for moving to the last edited editor.
	 */
	private IWorkbenchAction backwardHistoryAction;
	/**
	 * The action for moving to the next edited editor.
	 */
	private IWorkbenchAction forwardHistoryAction;
	private IWorkbenchAction deleteAction;
	/**
	 * Created in makeActions and wrapped in an ActionContributionItem in the Help menu, so
	 * makeActions must run before the menu is filled or the item wraps null.
	 */
	private IWorkbenchAction aboutAction;
	/**
	 * Created in makeActions and shown only as the single built-in entry of the cool bar context
	 * menu built in fillCoolBar.
	 */
	private IWorkbenchAction lockToolBarAction;
	/**
	 * Registered in makeActions under newQuickMenuId; this advisor does not read it after that.
	 */
	private MenuAction newQuickMenu;
	/**
	 * Reassigned each time fillMenuBar or createFileMenu builds a New submenu, so it holds only
	 * the most recently built one.
	 */
	private NewWizardMenu wizardMenu;
	/**
	 * Does two jobs: it is registered as a selection listener with the window's selection service
	 * in makeActions, and it is added to the file tool bar in fillCoolBar.
	 */
	private SelectionTracker selectionTracker;
	/**
	 * Created in fillCoolBar. dispose() releases the menu service contributions in it and disposes
	 * it, which assumes fillCoolBar has run.
	 */
	private MenuManager coolBarContextMenu;
	/**
	 * Set on the first dispose() call so that later calls return at once and do not remove
	 * listeners or release contributions twice.
	 */
	private boolean disposed = false;
	/**
	 * The listeners that this advisor added to the shared last-edit command; dispose() removes them.
	 */
	private final List<ExecuteCommandListener> commandListeners = new ArrayList<ExecuteCommandListener>();

	/**
	 * Takes the window from the configurer's window configurer so that every later method can
	 * create actions and items for this window without asking the configurer again.
	 */
	public StandaloneActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
		this.window = configurer.getWindowConfigurer().getWindow();
	}

	private IWorkbenchWindow getWindow() {
		return window;
	}

	/**
	 * Create the different actions. This method creates the actions that we need in the menus and toolbars.
	 */
	protected void makeActions(final IWorkbenchWindow window) {
		// Standard actions
		this.addStandardAction(ActionFactory.COPY);
		// Each of these standard actions is only created and registered here, which hands it to
		// the advisor for key binding and later disposal; the Edit menu shows cut, paste, delete
		// and find through command items that name their command ids instead of holding these
		// action objects.
		this.addStandardAction(ActionFactory.CUT);
		this.addStandardAction(ActionFactory.PASTE);
		this.addStandardAction(ActionFactory.DELETE);
		this.addStandardAction(ActionFactory.FIND);
		// Kept in a field because the same action object is placed both in the File menu and in
		// the file tool bar.
		this.saveAction = this.addStandardAction(ActionFactory.SAVE);
		// The tracker must exist before fillCoolBar adds it to the file tool bar; creating it here
		// ties that to makeActions running first.
		this.selectionTracker = new SelectionTracker(window);
		window.getSelectionService().addSelectionListener(selectionTracker);
		// Kept in fields because fillCoolBar puts these three actions on the tool bars: the new
		// wizard drop down on the file bar, and backward and forward history on the navigation
		// bar.
		this.newWizardDropDownAction = this.addStandardAction(IDEActionFactory.NEW_WIZARD_DROP_DOWN);
		this.forwardHistoryAction = this.addStandardAction(ActionFactory.FORWARD_HISTORY);
		this.backwardHistoryAction = this.addStandardAction(ActionFactory.BACKWARD_HISTORY);
		// Registered for this window but not kept in fields, since nothing here places them in a
		// menu or tool bar.
		this.addStandardAction(ActionFactory.FORWARD);
		this.addStandardAction(ActionFactory.BACK);

		// Created and registered directly instead of through addStandardAction, with the same
		// result, because the Help menu needs the action object in a field.
		aboutAction = ActionFactory.ABOUT.create(window);
		register(aboutAction);

		// Passing this advisor and the shared newQuickMenuId gives the action the same id that the
		// New submenu uses as its action definition id.
		this.newQuickMenu = new NewWizardMenuAction(this, newQuickMenuId, window);
		this.register(newQuickMenu);

		// Registered like the others so the advisor disposes it; fillCoolBar places it in the cool
		// bar context menu.
		lockToolBarAction = ActionFactory.LOCK_TOOL_BAR.create(window);
		register(lockToolBarAction);
	}

	/**
	 * This fills the actual menu.
	 */
	protected void fillMenuBar(final IMenuManager menuBar) {
		// Both locals are reused: submenu holds first the Shortcuts submenu and then the Folding
		// submenu, and item holds the last-edit entry whose command gets a listener.
		MenuManager submenu;
		CommandContributionItem item;

		// The second argument is the menu id; contributions that name "file" in a menu location
		// land in this menu.
		MenuManager fileMenu = new MenuManager("&File", "file"); //$NON-NLS-1$
		{

			// The New submenu takes the standard NEW action id as its own id and as the id of its
			// first separator, so contributions can aim at either the submenu or its leading
			// group.
			String newId = ActionFactory.NEW.getId();
			MenuManager newMenu = new MenuManager("&New", newId); //$NON-NLS-1$
			// Giving the menu manager a command id lets it show that command's key binding next to
			// the menu label.
			newMenu.setActionDefinitionId(newQuickMenuId);
			newMenu.add(new Separator(newId));
			// The wizard shortcut list sits between the leading separator and "additions", so
			// contributions added after "additions" appear below the wizards.
			this.wizardMenu = new NewWizardMenu(window);
			newMenu.add(wizardMenu);
			newMenu.add(new Separator("additions")); //$NON-NLS-1$
			fileMenu.add(newMenu);
			fileMenu.add(new Separator());
			// Reuses the action created in makeActions, so the menu entry and the tool bar button
			// share enablement.
			fileMenu.add(this.saveAction);
			// Each addStandardAction call creates and registers a new action at menu fill time;
			// calling fillMenuBar again creates and registers further action objects.
			fileMenu.add(this.addStandardAction(ActionFactory.SAVE_AS));
			fileMenu.add(new Separator());
			fileMenu.add(this.addStandardAction(ActionFactory.REFRESH));
			// A GroupMarker is an invisible named slot and a Separator with an id is a visible
			// line that is also a named slot; contributions placed after "save.ext" or
			// "import.ext" appear right after the save or import entries.
			fileMenu.add(new GroupMarker("save.ext")); //$NON-NLS-1$
			fileMenu.add(new Separator());
			fileMenu.add(this.addStandardAction(ActionFactory.IMPORT));
			fileMenu.add(this.addStandardAction(ActionFactory.EXPORT));
			fileMenu.add(new GroupMarker("import.ext")); //$NON-NLS-1$
			fileMenu.add(new Separator("additions")); //$NON-NLS-1$

			// Built from the standard Properties command id, so the entry runs whichever handler
			// is active for that command.
			fileMenu.add(
					createCommandItem(ActionFactory.PROPERTIES.getId(), ActionFactory.PROPERTIES.getCommandId(), null, null,
							"P&roperties", "Properties", null)); //$NON-NLS-2$

			// Wraps the workbench's reopen editors item, which lists recently closed editors, in
			// the application's own contribution item type.
			fileMenu.add(new ReopenEditorsContributionItem(ContributionItemFactory.REOPEN_EDITORS.create(window)));
			fileMenu.add(new GroupMarker("mru")); //$NON-NLS-1$
			fileMenu.add(new Separator());
			fileMenu.add(this.addStandardAction(ActionFactory.QUIT));
			// Closing marker after Quit, so contributions that name "fileEnd" go below Quit.
			fileMenu.add(new GroupMarker("fileEnd")); //$NON-NLS-1$
		}
		// Menus appear in the order they are added to the menu bar: File, Edit, the "navigate"
		// slot, Window, then Help.
		menuBar.add(fileMenu);

		MenuManager editMenu = new MenuManager("&Edit", "edit"); //$NON-NLS-1$
		{
			// Leading marker so contributions can go above Undo.
			editMenu.add(new GroupMarker("editStart")); //$NON-NLS-1$
			editMenu.add(this.addStandardAction(ActionFactory.UNDO));
			editMenu.add(this.addStandardAction(ActionFactory.REDO));
			editMenu.add(new GroupMarker("undo.ext")); //$NON-NLS-1$
			editMenu.add(new Separator());

			// Cut, copy and paste take both an enabled and a disabled shared image, so the entry
			// greys its icon while the command has no enabled handler.
			editMenu.add(
					createCommandItem(ActionFactory.CUT.getId(), ActionFactory.CUT.getCommandId(), ISharedImages.IMG_TOOL_CUT,
							ISharedImages.IMG_TOOL_CUT_DISABLED, "Cu&t", "Cut to clipboard", null)); //$NON-NLS-2$

			editMenu.add(
					createCommandItem(ActionFactory.COPY.getId(), ActionFactory.COPY.getCommandId(), ISharedImages.IMG_TOOL_COPY,
							ISharedImages.IMG_TOOL_COPY_DISABLED, "&Copy", "Copy to clipboard", null)); //$NON-NLS-2$

			editMenu.add(createCommandItem(ActionFactory.PASTE.getId(), ActionFactory.PASTE.getCommandId(),
					ISharedImages.IMG_TOOL_PASTE, ISharedImages.IMG_TOOL_PASTE_DISABLED, "&Paste", "Paste clipboard contents",
					null)); //$NON-NLS-2$

			editMenu.add(new GroupMarker("cut.ext")); //$NON-NLS-1$
			editMenu.add(new Separator());

			// The last argument is a String, so this call resolves to the String overload of
			// createCommandItem, which builds the item through the int overload with STYLE_PUSH.
			editMenu.add(
					createCommandItem(ActionFactory.DELETE.getId(), ActionFactory.DELETE.getCommandId(), ISharedImages.IMG_TOOL_DELETE,
							ISharedImages.IMG_TOOL_DELETE_DISABLED, "&Delete", "Delete selection",
							"org.eclipse.ui.delete_retarget_action_context"));

			// A literal null as the last argument also selects the String overload, because null
			// cannot be converted to the int style parameter.
			editMenu.add(createCommandItem(ActionFactory.SELECT_ALL.getId(), ActionFactory.SELECT_ALL.getCommandId(), null,
					null, "Select &All", "Select all", null));
			editMenu.add(new Separator());
			{
				// The Shortcuts submenu gets its own id so that contributions can aim at it, and
				// it ends with an "additions" separator for them.
				submenu = new MenuManager("&Shortcuts", "com.ralletix.ui.edit.shortCutsMenu"); //$NON-NLS-1$
				submenu.add(
						createCommandItem("MoveLineUp", "org.eclipse.ui.edit.text.moveLineUp", null, null, "Move section &up",
								"Move sections up", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("MoveLineDown", "org.eclipse.ui.edit.text.moveLineDown", null, null,
						"Move section &down", "Move sections down", null)); //$NON-NLS-5$
				submenu.add(new Separator());
				submenu.add(
						createCommandItem("CopyLineUp", "org.eclipse.ui.edit.text.copyLineUp", null, null, "Copy section up",
								"Copy sections up", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("CopyLineDown", "org.eclipse.ui.edit.text.copyLineDown", null, null,
						"&Copy section down", "Copy sections down", null)); //$NON-NLS-5$
				submenu.add(new Separator());
				submenu.add(createCommandItem("DeleteLine", "org.eclipse.ui.edit.text.delete.line", null, null, "&Delete Line",
						"Delete line", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("DeleteLineToEnd", "org.eclipse.ui.edit.text.delete.line.to.end", null, null,
						"&Delete to End of Line", "Delete from cursor to end of line", null)); //$NON-NLS-5$
				submenu.add(new Separator());
				submenu.add(createCommandItem("SmartEnterInverse", "org.eclipse.ui.edit.text.smartEnterInverse", null, null,
						"&Insert line above current line", "Insert line above current line", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("SmartEnter", "org.eclipse.ui.edit.text.smartEnter", null, null,
						"&Insert line below current line", "Insert line below current line", null)); //$NON-NLS-5$
				submenu.add(new Separator());
				// The item is kept in a local because its command object is needed for the
				// listener before the item is added to the submenu.
				item = createCommandItem("org.eclipse.ui.edit.text.gotoLastEditPosition",
						"org.eclipse.ui.edit.text.gotoLastEditPosition", null, null, "&Last edit location",
						"Go to last edit location", null); //$NON-NLS-5$
				// The listener goes on the shared Command object, not on the contribution item. It
				// therefore hears state changes of that command wherever the command is used. Each
				// call of this method adds one more listener, and dispose() removes them.
				addExecuteCommandListener(item.getCommand().getCommand());
				// Added after the listener is attached, so the command has the listener before the
				// user can select the entry.
				submenu.add(item);
				submenu.add(new Separator());
				// Passes CommandContributionItem.STYLE_PUSH as an int, so this call takes the int
				// overload of createCommandItem directly.
				submenu.add(createCommandItem("BlockSelectionMode", "org.eclipse.ui.edit.text.toggleBlockSelectionMode", null,
						null, "&Toggle block selection", "Toggle block selection", CommandContributionItem.STYLE_PUSH)); //$NON-NLS-5$
				submenu.add(new Separator("additions"));
				editMenu.add(submenu);
			}
			{
				// Folding entries mix workbench text folding commands with two commands under the
				// application's own id space for expanding and collapsing child sections.
				submenu = new MenuManager("&Folding", "com.ralletix.ui.edit.foldingMenu"); //$NON-NLS-1$
				submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.expand", "org.eclipse.ui.edit.text.folding.expand",
						null, null, "E&xpand", "Expand current section", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("com.ralletix.ui.configuration.editor.expand-children",
						"com.ralletix.ui.configuration.editor.expand-children", null, null, "Expand &Children",
						"Expand all children of current section", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.expand_all",
						"org.eclipse.ui.edit.text.folding.expand_all", null, null, "Expand &All", "Expand all sections", null)); //$NON-NLS-5$
				submenu.add(new Separator());
				submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.collapse",
						"org.eclipse.ui.edit.text.folding.collapse", null, null, "Colla&pse", "Collapse current section", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("com.ralletix.ui.configuration.editor.collapse-children",
						"com.ralletix.ui.configuration.editor.collapse-children", null, null, "Collapse C&hildren",
						"Collapse all children of current section", null)); //$NON-NLS-5$
				submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.collapse_all",
						"org.eclipse.ui.edit.text.folding.collapse_all", null, null, "Collapse A&ll", "Collapse all sections", null)); //$NON-NLS-5$
				submenu.add(new Separator());
				submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.restore",
						"org.eclipse.ui.edit.text.folding.restore", null, null, "Restore to &defaults",
						"Expand/collapse back to defaults", null)); //$NON-NLS-5$
				submenu.add(new Separator("additions"));
				editMenu.add(submenu);
			}
			editMenu.add(new Separator());
			// Ends the Edit menu block that started with Undo; "find.ext" right after lets
			// contributions sit below Find/Replace.
			editMenu.add(createCommandItem(ActionFactory.FIND.getId(), ActionFactory.FIND.getCommandId(), null, null,
					"&Find/Replace...", "Show find/replace dialog", null));
			editMenu.add(new GroupMarker("find.ext"));
			editMenu.add(new Separator());
			editMenu.add(createCommandItem("UpperCase", "org.eclipse.ui.edit.text.upperCase", null, null, "To &Upper Case",
					"Convert selection to upper case", null)); //$NON-NLS-5$
			editMenu.add(createCommandItem("LowerCase", "org.eclipse.ui.edit.text.lowerCase", null, null, "To &Lower Case",
					"Convert selection to lower case", null)); //$NON-NLS-5$
			editMenu.add(new GroupMarker("editEnd")); //$NON-NLS-1$
			editMenu.add(new Separator());
			// Bookmark comes from the IDE action factory, so its id and command id are the IDE's
			// standard ones.
			editMenu.add(createCommandItem(IDEActionFactory.BOOKMARK.getId(), IDEActionFactory.BOOKMARK.getCommandId(), null,
					null, "Add Bookmar&k...", "Add Bookmark", null));

			editMenu.add(new Separator());
			editMenu.add(new GroupMarker("add.ext")); //$NON-NLS-1$
			// Content assist is placed after the "add.ext" marker, so contributions aimed at
			// "add.ext" appear above it.
			editMenu.add(createCommandItem("ContentAssistProposal", "org.eclipse.ui.edit.text.contentAssist.proposals", null,
					null, "Cont&ent Assist", "Show content assist proposals", null)); //$NON-NLS-5$
			editMenu.add(new GroupMarker("editEnd")); //$NON-NLS-1$
			editMenu.add(new Separator("additions"));
		}
		menuBar.add(editMenu);
		// A top-level slot between Edit and Window where contributions that name "navigate" can
		// add a whole menu.
		menuBar.add(new GroupMarker("navigate"));

		MenuManager windowMenu = new MenuManager("&Window", "window"); //$NON-NLS-1$
		{
			// Every Window menu action is created and registered while the menu is filled, through
			// addStandardAction.
			windowMenu.add(this.addStandardAction(ActionFactory.OPEN_NEW_WINDOW));

			windowMenu.add(this.addStandardAction(ActionFactory.NEW_EDITOR));
			windowMenu.add(new Separator());

			// The Show View submenu has no id, so contributions cannot aim at it by name; its
			// contents come from the workbench's view short list item.
			MenuManager showViewMenu = new MenuManager("Show &View"); //$NON-NLS-1$
			showViewMenu.add(ContributionItemFactory.VIEWS_SHORTLIST.create(window));
			windowMenu.add(showViewMenu);
			windowMenu.add(new Separator());

			windowMenu.add(this.addStandardAction(ActionFactory.RESET_PERSPECTIVE));
			windowMenu.add(new Separator());
			// The navigation submenu is built by a helper so that the Window menu here and
			// createWindowMenu share one definition of it.
			addNavigationMenu(windowMenu);
			windowMenu.add(new Separator());
			windowMenu.add(this.addStandardAction(ActionFactory.PREFERENCES));
		}
		menuBar.add(windowMenu);

		// Help menu
		MenuManager helpMenu = new MenuManager("&Help", "help"); //$NON-NLS-1$
		{
			// The intro group comes first, then help contents and search, then the assist, end and
			// about groups in that order, so contributions aimed at each group land in that
			// position.
			helpMenu.add(new GroupMarker("group.intro")); //$NON-NLS-1$
			helpMenu.add(this.addStandardAction(ActionFactory.INTRO));
			helpMenu.add(new Separator("group.intro.ext")); //$NON-NLS-1$
			helpMenu.add(this.addStandardAction(ActionFactory.HELP_CONTENTS));
			helpMenu.add(this.addStandardAction(ActionFactory.HELP_SEARCH));
			helpMenu.add(new Separator("group.assist")); //$NON-NLS-1$
			helpMenu.add(new Separator("helpEnd")); //$NON-NLS-1$

			helpMenu.add(new Separator("group.about")); //$NON-NLS-1$
			// Wraps the About action from makeActions in its own item so that visibility can be
			// set on the item without changing the action.
			ActionContributionItem aboutItem = new ActionContributionItem(this.aboutAction);
			// On macOS the item stays in the menu model but is hidden; on other platforms it is
			// shown.
			aboutItem.setVisible(!Util.isMac());
			helpMenu.add(aboutItem);
			helpMenu.add(new GroupMarker("group.about.ext")); //$NON-NLS-1$
		}
		menuBar.add(helpMenu);
	}

	/**
	 * Builds a File menu with the same entries and group ids as the File block of fillMenuBar; it
	 * also reassigns wizardMenu and creates and registers new actions on each call.
	 */
	private MenuManager createFileMenu() {
		MenuManager fileMenu = new MenuManager("&File", "file"); //$NON-NLS-1$
		String newId = ActionFactory.NEW.getId();
		MenuManager newMenu = new MenuManager("&New", newId); //$NON-NLS-1$
		newMenu.setActionDefinitionId(newQuickMenuId);
		newMenu.add(new Separator(newId));
		this.wizardMenu = new NewWizardMenu(window);
		newMenu.add(wizardMenu);
		newMenu.add(new Separator("additions")); //$NON-NLS-1$
		fileMenu.add(newMenu);
		fileMenu.add(new Separator());
		fileMenu.add(this.saveAction);
		fileMenu.add(this.addStandardAction(ActionFactory.SAVE_AS));
		fileMenu.add(new Separator());
		fileMenu.add(this.addStandardAction(ActionFactory.REFRESH));
		fileMenu.add(new GroupMarker("save.ext")); //$NON-NLS-1$
		fileMenu.add(new Separator());
		fileMenu.add(this.addStandardAction(ActionFactory.IMPORT));
		fileMenu.add(this.addStandardAction(ActionFactory.EXPORT));
		fileMenu.add(new GroupMarker("import.ext")); //$NON-NLS-1$
		fileMenu.add(new Separator("additions")); //$NON-NLS-1$

		fileMenu.add(createCommandItem(ActionFactory.PROPERTIES.getId(), ActionFactory.PROPERTIES.getCommandId(), null, null,
				"P&roperties", "Properties", null)); //$NON-NLS-2$

		fileMenu.add(new ReopenEditorsContributionItem(ContributionItemFactory.REOPEN_EDITORS.create(window)));
		fileMenu.add(new GroupMarker("mru")); //$NON-NLS-1$
		fileMenu.add(new Separator());
		fileMenu.add(this.addStandardAction(ActionFactory.QUIT));
		fileMenu.add(new GroupMarker("fileEnd")); //$NON-NLS-1$
		return fileMenu;
	}

	/**
	 * Builds an Edit menu with the same entries as the Edit block of fillMenuBar; each call adds
	 * one more listener to the shared last-edit command through addExecuteCommandListener.
	 */
	private MenuManager createEditMenu() {
		MenuManager editMenu = new MenuManager("&Edit", "edit"); //$NON-NLS-1$
		editMenu.add(new GroupMarker("editStart")); //$NON-NLS-1$
		editMenu.add(this.addStandardAction(ActionFactory.UNDO));
		editMenu.add(this.addStandardAction(ActionFactory.REDO));
		editMenu.add(new GroupMarker("undo.ext")); //$NON-NLS-1$
		editMenu.add(new Separator());

		editMenu.add(
				createCommandItem(ActionFactory.CUT.getId(), ActionFactory.CUT.getCommandId(), ISharedImages.IMG_TOOL_CUT,
						ISharedImages.IMG_TOOL_CUT_DISABLED, "Cu&t", "Cut to clipboard", null)); //$NON-NLS-2$

		editMenu.add(
				createCommandItem(ActionFactory.COPY.getId(), ActionFactory.COPY.getCommandId(), ISharedImages.IMG_TOOL_COPY,
						ISharedImages.IMG_TOOL_COPY_DISABLED, "&Copy", "Copy to clipboard", null)); //$NON-NLS-2$

		editMenu.add(createCommandItem(ActionFactory.PASTE.getId(), ActionFactory.PASTE.getCommandId(),
				ISharedImages.IMG_TOOL_PASTE, ISharedImages.IMG_TOOL_PASTE_DISABLED, "&Paste", "Paste clipboard contents",
				null)); //$NON-NLS-2$

		editMenu.add(new GroupMarker("cut.ext")); //$NON-NLS-1$
		editMenu.add(new Separator());

		editMenu.add(
				createCommandItem(ActionFactory.DELETE.getId(), ActionFactory.DELETE.getCommandId(), ISharedImages.IMG_TOOL_DELETE,
						ISharedImages.IMG_TOOL_DELETE_DISABLED, "&Delete", "Delete selection",
						"org.eclipse.ui.delete_retarget_action_context"));

		editMenu.add(createCommandItem(ActionFactory.SELECT_ALL.getId(), ActionFactory.SELECT_ALL.getCommandId(), null, null,
				"Select &All", "Select all", null));
		editMenu.add(new Separator());

		MenuManager submenu;
		{
			submenu = new MenuManager("&Shortcuts", "com.ralletix.ui.edit.shortCutsMenu"); //$NON-NLS-1$
			submenu.add(createCommandItem("MoveLineUp", "org.eclipse.ui.edit.text.moveLineUp", null, null, "Move section &up",
					"Move sections up", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("MoveLineDown", "org.eclipse.ui.edit.text.moveLineDown", null, null,
					"Move section &down", "Move sections down", null)); //$NON-NLS-5$
			submenu.add(new Separator());
			submenu.add(createCommandItem("CopyLineUp", "org.eclipse.ui.edit.text.copyLineUp", null, null, "Copy section up",
					"Copy sections up", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("CopyLineDown", "org.eclipse.ui.edit.text.copyLineDown", null, null,
					"&Copy section down", "Copy sections down", null)); //$NON-NLS-5$
			submenu.add(new Separator());
			submenu.add(createCommandItem("DeleteLine", "org.eclipse.ui.edit.text.delete.line", null, null, "&Delete Line",
					"Delete line", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("DeleteLineToEnd", "org.eclipse.ui.edit.text.delete.line.to.end", null, null,
					"&Delete to End of Line", "Delete from cursor to end of line", null)); //$NON-NLS-5$
			submenu.add(new Separator());
			submenu.add(createCommandItem("SmartEnterInverse", "org.eclipse.ui.edit.text.smartEnterInverse", null, null,
					"&Insert line above current line", "Insert line above current line", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("SmartEnter", "org.eclipse.ui.edit.text.smartEnter", null, null,
					"&Insert line below current line", "Insert line below current line", null)); //$NON-NLS-5$
			submenu.add(new Separator());
			CommandContributionItem item = createCommandItem(
					"org.eclipse.ui.edit.text.gotoLastEditPosition", "org.eclipse.ui.edit.text.gotoLastEditPosition", null, null,
					"&Last edit location", "Go to last edit location", null); //$NON-NLS-5$
			// Attaches a listener to the shared command before the item is added, the same as in
			// fillMenuBar; the listener stays until dispose().
			addExecuteCommandListener(item.getCommand().getCommand());
			submenu.add(item);
			submenu.add(new Separator());
			submenu.add(createCommandItem("BlockSelectionMode", "org.eclipse.ui.edit.text.toggleBlockSelectionMode", null, null,
					"&Toggle block selection", "Toggle block selection", CommandContributionItem.STYLE_PUSH)); //$NON-NLS-5$
			submenu.add(new Separator("additions"));
			editMenu.add(submenu);
		}
		{
			submenu = new MenuManager("&Folding", "com.ralletix.ui.edit.foldingMenu"); //$NON-NLS-1$
			submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.expand", "org.eclipse.ui.edit.text.folding.expand",
					null, null, "E&xpand", "Expand current section", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("com.ralletix.ui.configuration.editor.expand-children",
					"com.ralletix.ui.configuration.editor.expand-children", null, null, "Expand &Children",
					"Expand all children of current section", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.expand_all",
					"org.eclipse.ui.edit.text.folding.expand_all", null, null, "Expand &All", "Expand all sections", null)); //$NON-NLS-5$
			submenu.add(new Separator());
			submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.collapse",
					"org.eclipse.ui.edit.text.folding.collapse", null, null, "Colla&pse", "Collapse current section", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("com.ralletix.ui.configuration.editor.collapse-children",
					"com.ralletix.ui.configuration.editor.collapse-children", null, null, "Collapse C&hildren",
					"Collapse all children of current section", null)); //$NON-NLS-5$
			submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.collapse_all",
					"org.eclipse.ui.edit.text.folding.collapse_all", null, null, "Collapse A&ll", "Collapse all sections", null)); //$NON-NLS-5$
			submenu.add(new Separator());
			submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.restore",
					"org.eclipse.ui.edit.text.folding.restore", null, null, "Restore to &defaults",
					"Expand/collapse back to defaults", null)); //$NON-NLS-5$
			submenu.add(new Separator("additions"));
			editMenu.add(submenu);
		}
		editMenu.add(new Separator());
		editMenu.add(createCommandItem(ActionFactory.FIND.getId(), ActionFactory.FIND.getCommandId(), null, null,
				"&Find/Replace...", "Show find/replace dialog", null));
		editMenu.add(new GroupMarker("find.ext"));
		editMenu.add(new Separator());
		editMenu.add(createCommandItem("UpperCase", "org.eclipse.ui.edit.text.upperCase", null, null, "To &Upper Case",
				"Convert selection to upper case", null)); //$NON-NLS-5$
		editMenu.add(createCommandItem("LowerCase", "org.eclipse.ui.edit.text.lowerCase", null, null, "To &Lower Case",
				"Convert selection to lower case", null)); //$NON-NLS-5$
		editMenu.add(new GroupMarker("editEnd")); //$NON-NLS-1$
		editMenu.add(new Separator());
		editMenu.add(createCommandItem(IDEActionFactory.BOOKMARK.getId(), IDEActionFactory.BOOKMARK.getCommandId(), null, null,
				"Add Bookmar&k...", "Add Bookmark", null));

		editMenu.add(new Separator());
		editMenu.add(new GroupMarker("add.ext")); //$NON-NLS-1$
		editMenu.add(createCommandItem("ContentAssistProposal", "org.eclipse.ui.edit.text.contentAssist.proposals", null, null,
				"Cont&ent Assist", "Show content assist proposals", null)); //$NON-NLS-5$
		editMenu.add(new GroupMarker("editEnd")); //$NON-NLS-1$
		editMenu.add(new Separator("additions"));
		return editMenu;
	}

	/**
	 * Builds the Shortcuts submenu alone; like the other builders of this submenu it adds a new
	 * last-edit command listener each time it is called.
	 */
	private MenuManager createShortcutsMenu() {
		MenuManager submenu;
		submenu = new MenuManager("&Shortcuts", "com.ralletix.ui.edit.shortCutsMenu"); //$NON-NLS-1$
		submenu.add(createCommandItem("MoveLineUp", "org.eclipse.ui.edit.text.moveLineUp", null, null, "Move section &up",
				"Move sections up", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("MoveLineDown", "org.eclipse.ui.edit.text.moveLineDown", null, null, "Move section &down",
				"Move sections down", null)); //$NON-NLS-5$
		submenu.add(new Separator());
		submenu.add(createCommandItem("CopyLineUp", "org.eclipse.ui.edit.text.copyLineUp", null, null, "Copy section up",
				"Copy sections up", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("CopyLineDown", "org.eclipse.ui.edit.text.copyLineDown", null, null, "&Copy section down",
				"Copy sections down", null)); //$NON-NLS-5$
		submenu.add(new Separator());
		submenu.add(createCommandItem("DeleteLine", "org.eclipse.ui.edit.text.delete.line", null, null, "&Delete Line",
				"Delete line", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("DeleteLineToEnd", "org.eclipse.ui.edit.text.delete.line.to.end", null, null,
				"&Delete to End of Line", "Delete from cursor to end of line", null)); //$NON-NLS-5$
		submenu.add(new Separator());
		submenu.add(createCommandItem("SmartEnterInverse", "org.eclipse.ui.edit.text.smartEnterInverse", null, null,
				"&Insert line above current line", "Insert line above current line", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("SmartEnter", "org.eclipse.ui.edit.text.smartEnter", null, null,
				"&Insert line below current line", "Insert line below current line", null)); //$NON-NLS-5$
		submenu.add(new Separator());
		CommandContributionItem item = createCommandItem(
				"org.eclipse.ui.edit.text.gotoLastEditPosition", "org.eclipse.ui.edit.text.gotoLastEditPosition", null, null,
				"&Last edit location", "Go to last edit location", null); //$NON-NLS-5$
		// Every call puts one more listener into commandListeners; dispose() removes each one from
		// the command object it was added to.
		addExecuteCommandListener(item.getCommand().getCommand());
		submenu.add(item);
		submenu.add(new Separator());
		submenu.add(createCommandItem("BlockSelectionMode", "org.eclipse.ui.edit.text.toggleBlockSelectionMode", null, null,
				"&Toggle block selection", "Toggle block selection", CommandContributionItem.STYLE_PUSH)); //$NON-NLS-5$
		submenu.add(new Separator("additions"));
		return submenu;
	}

	/**
	 * Builds the Folding submenu alone, with the same entries and trailing "additions" separator
	 * as the Folding block in fillMenuBar.
	 */
	private MenuManager createFoldingMenu() {
		MenuManager submenu;
		submenu = new MenuManager("&Folding", "com.ralletix.ui.edit.foldingMenu"); //$NON-NLS-1$
		submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.expand", "org.eclipse.ui.edit.text.folding.expand", null,
				null, "E&xpand", "Expand current section", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("com.ralletix.ui.configuration.editor.expand-children",
				"com.ralletix.ui.configuration.editor.expand-children", null, null, "Expand &Children",
				"Expand all children of current section", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.expand_all",
				"org.eclipse.ui.edit.text.folding.expand_all", null, null, "Expand &All", "Expand all sections", null)); //$NON-NLS-5$
		submenu.add(new Separator());
		submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.collapse",
				"org.eclipse.ui.edit.text.folding.collapse", null, null, "Colla&pse", "Collapse current section", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("com.ralletix.ui.configuration.editor.collapse-children",
				"com.ralletix.ui.configuration.editor.collapse-children", null, null, "Collapse C&hildren",
				"Collapse all children of current section", null)); //$NON-NLS-5$
		submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.collapse_all",
				"org.eclipse.ui.edit.text.folding.collapse_all", null, null, "Collapse A&ll", "Collapse all sections", null)); //$NON-NLS-5$
		submenu.add(new Separator());
		submenu.add(createCommandItem("org.eclipse.ui.edit.text.folding.restore",
				"org.eclipse.ui.edit.text.folding.restore", null, null, "Restore to &defaults",
				"Expand/collapse back to defaults", null)); //$NON-NLS-5$
		submenu.add(new Separator("additions"));
		return submenu;
	}

	/**
	 * Builds a Window menu with the same entries as the Window block in fillMenuBar, creating and
	 * registering fresh standard actions on each call.
	 */
	private MenuManager createWindowMenu() {
		MenuManager windowMenu = new MenuManager("&Window", "window"); //$NON-NLS-1$
		windowMenu.add(this.addStandardAction(ActionFactory.OPEN_NEW_WINDOW));

		windowMenu.add(this.addStandardAction(ActionFactory.NEW_EDITOR));
		windowMenu.add(new Separator());

		MenuManager showViewMenu = new MenuManager("Show &View"); //$NON-NLS-1$
		showViewMenu.add(ContributionItemFactory.VIEWS_SHORTLIST.create(window));
		windowMenu.add(showViewMenu);
		windowMenu.add(new Separator());

		windowMenu.add(this.addStandardAction(ActionFactory.RESET_PERSPECTIVE));
		windowMenu.add(new Separator());
		addNavigationMenu(windowMenu);
		windowMenu.add(new Separator());
		windowMenu.add(this.addStandardAction(ActionFactory.PREFERENCES));
		return windowMenu;
	}

	/**
	 * Adds a "Navi&gation" submenu with id "shortcuts" to the given menu, then fills it with
	 * standard part, editor and tab switching actions.
	 */
	private void addNavigationMenu(final MenuManager menu) {
		MenuManager navigationMenu = new MenuManager("Navi&gation", "shortcuts"); //$NON-NLS-1$
		// The submenu is added to its parent before it is filled, which is fine because a
		// MenuManager builds its widgets from its current items when it is shown.
		menu.add(navigationMenu);
		navigationMenu.add(this.addStandardAction(ActionFactory.SHOW_PART_PANE_MENU));
		navigationMenu.add(this.addStandardAction(ActionFactory.SHOW_VIEW_MENU));
		navigationMenu.add(this.addStandardAction(ActionFactory.SHOW_QUICK_ACCESS));
		navigationMenu.add(new Separator());
		navigationMenu.add(this.addStandardAction(ActionFactory.MAXIMIZE));
		navigationMenu.add(this.addStandardAction(ActionFactory.MINIMIZE));
		navigationMenu.add(new Separator());
		navigationMenu.add(this.addStandardAction(ActionFactory.ACTIVATE_EDITOR));
		navigationMenu.add(this.addStandardAction(ActionFactory.NEXT_EDITOR));
		navigationMenu.add(this.addStandardAction(ActionFactory.PREVIOUS_EDITOR));
		navigationMenu.add(this.addStandardAction(ActionFactory.SHOW_OPEN_EDITORS));
		navigationMenu.add(new Separator());
		navigationMenu.add(this.addStandardAction(ActionFactory.NEXT_PART));
		navigationMenu.add(this.addStandardAction(ActionFactory.PREVIOUS_PART));
		navigationMenu.add(new Separator());
		// Sub-tab switching has no ActionFactory entry, so it is added as a command item by its
		// command id.
		navigationMenu.add(
				createCommandItem("nextSubTab", "org.eclipse.ui.navigate.nextSubTab", null, null, "Next Sub-Tab", //$NON-NLS-5$
						"Switch to next editor or view sub-tab", null));
		navigationMenu.add(
				createCommandItem("previousSubTab", "org.eclipse.ui.navigate.previousSubTab", null, null, "Previous Sub-Tab", //$NON-NLS-5$
						"Switch to previous editor or view sub-tab", null));
	}

	/**
	 * Builds a Help menu with the same groups as the Help block in fillMenuBar; it needs
	 * aboutAction from makeActions to be set.
	 */
	private MenuManager createHelpMenu() {
		MenuManager helpMenu = new MenuManager("&Help", "help"); //$NON-NLS-1$
		helpMenu.add(new GroupMarker("group.intro")); //$NON-NLS-1$
		helpMenu.add(this.addStandardAction(ActionFactory.INTRO));
		helpMenu.add(new Separator("group.intro.ext")); //$NON-NLS-1$
		helpMenu.add(this.addStandardAction(ActionFactory.HELP_CONTENTS));
		helpMenu.add(this.addStandardAction(ActionFactory.HELP_SEARCH));
		helpMenu.add(new Separator("group.assist")); //$NON-NLS-1$
		helpMenu.add(new Separator("helpEnd")); //$NON-NLS-1$

		helpMenu.add(new Separator("group.about")); //$NON-NLS-1$
		ActionContributionItem item = new ActionContributionItem(this.aboutAction);
		item.setVisible(!Util.isMac());
		helpMenu.add(item);
		helpMenu.add(new GroupMarker("group.about.ext")); //$NON-NLS-1$
		return helpMenu;
	}

	/**
	 * Sets up the cool bar's context menu first, then adds three tool bars, each after a named
	 * cool bar group marker.
	 */
	@Override
	protected void fillCoolBar(ICoolBarManager manager) {
		super.fillCoolBar(manager);
		// The context menu starts with the lock tool bar action, then the menu service adds
		// everything contributed to the location "popup:windowCoolbarContextMenu"; dispose()
		// releases those contributions again.
		coolBarContextMenu = new MenuManager();
		coolBarContextMenu.add(new ActionContributionItem(lockToolBarAction));
		manager.setContextMenuManager(coolBarContextMenu);
		window.getService(IMenuService.class).populateContributionManager(coolBarContextMenu, "popup:windowCoolbarContextMenu"); //$NON-NLS-1$

		// Cool bar group markers give contributed tool bars a place to go: "group.file" before the
		// file bar, "additions" after it, and "group.nav", "group.editor" and "group.help" further
		// on.
		manager.add(new GroupMarker("group.file")); //$NON-NLS-1$
		IToolBarManager toolBar = new ToolBarManager();
		toolBar.add(new Separator("new.group")); //$NON-NLS-1$
		// The selection tracker is added as a tool bar item here; it must have been created in
		// makeActions, or a null item is added.
		toolBar.add(this.selectionTracker);
		toolBar.add(this.newWizardDropDownAction);
		toolBar.add(new GroupMarker("new.ext")); //$NON-NLS-1$
		toolBar.add(new GroupMarker("save.group")); //$NON-NLS-1$
		toolBar.add(this.saveAction);
		toolBar.add(new GroupMarker("save.ext")); //$NON-NLS-1$
		// Print appears only on the tool bar, as a command item with shared print images, so its
		// enablement follows the Print command's active handler.
		toolBar.add(createCommandItem(ActionFactory.PRINT.getId(), ActionFactory.PRINT.getCommandId(), ISharedImages.IMG_ETOOL_PRINT_EDIT,
				ISharedImages.IMG_ETOOL_PRINT_EDIT_DISABLED, "&Print...", "Print", null)); //$NON-NLS-2$
		toolBar.add(new GroupMarker("print.ext")); //$NON-NLS-1$
		toolBar.add(new Separator("build.group")); //$NON-NLS-1$
		toolBar.add(new GroupMarker("build.ext")); //$NON-NLS-1$
		toolBar.add(new Separator("additions")); //$NON-NLS-1$
		// The tool bar id lets contributions aim at this particular bar; "additions" inside it
		// takes items contributed after the build group.
		manager.add(new ToolBarContributionItem(toolBar, "org.eclipse.ui.workbench.file")); //$NON-NLS-1$
		manager.add(new GroupMarker("additions")); //$NON-NLS-1$

		manager.add(new GroupMarker("group.nav")); //$NON-NLS-1$
		// A new ToolBarManager for each cool bar item; the local is reused only as a name, and
		// each manager stays owned by its ToolBarContributionItem.
		toolBar = new ToolBarManager();
		toolBar.add(new Separator("history.group"));
		toolBar.add(new GroupMarker("group.application")); //$NON-NLS-1$
		toolBar.add(this.backwardHistoryAction);
		toolBar.add(this.forwardHistoryAction);
		toolBar.add(new Separator("pin.group"));
		// The workbench's pin editor item goes in its own "pin.group" after the history buttons.
		toolBar.add(ContributionItemFactory.PIN_EDITOR.create(window));
		manager.add(new ToolBarContributionItem(toolBar, "org.eclipse.ui.workbench.navigate")); //$NON-NLS-1$

		manager.add(new GroupMarker("group.editor")); //$NON-NLS-1$
		manager.add(new GroupMarker("group.help")); //$NON-NLS-1$
		// The help tool bar holds only its group separator and marker, so it shows whatever is
		// contributed to it.
		toolBar = new ToolBarManager();
		toolBar.add(new Separator("group.help"));
		toolBar.add(new GroupMarker("group.application")); //$NON-NLS-1$
		manager.add(new ToolBarContributionItem(toolBar, "org.eclipse.ui.workbench.help")); //$NON-NLS-1$
	}

	/**
	 * Returns a fresh pin editor item for this window on each call.
	 */
	private IContributionItem createPinEditorItem() {
		return ContributionItemFactory.PIN_EDITOR.create(window);
	}

	private IContributionItem createCutItem() {
		return createCommandItem(ActionFactory.CUT.getId(), ActionFactory.CUT.getCommandId(), ISharedImages.IMG_TOOL_CUT,
				ISharedImages.IMG_TOOL_CUT_DISABLED, "Cu&t", "Cut to clipboard", null); //$NON-NLS-2$
	}

	private IContributionItem createCopyItem() {
		return createCommandItem(ActionFactory.COPY.getId(), ActionFactory.COPY.getCommandId(), ISharedImages.IMG_TOOL_COPY,
				ISharedImages.IMG_TOOL_COPY_DISABLED, "&Copy", "Copy to clipboard", null); //$NON-NLS-2$
	}

	private IContributionItem createPasteItem() {
		return createCommandItem(ActionFactory.PASTE.getId(), ActionFactory.PASTE.getCommandId(), ISharedImages.IMG_TOOL_PASTE,
				ISharedImages.IMG_TOOL_PASTE_DISABLED, "&Paste", "Paste clipboard contents", null); //$NON-NLS-2$
	}

	private IContributionItem createPrintItem() {
		return createCommandItem(ActionFactory.PRINT.getId(), ActionFactory.PRINT.getCommandId(), ISharedImages.IMG_ETOOL_PRINT_EDIT,
				ISharedImages.IMG_ETOOL_PRINT_EDIT_DISABLED, "&Print...", "Print", null); //$NON-NLS-2$
	}

	private IContributionItem createDeleteItem() {
		return createCommandItem(ActionFactory.DELETE.getId(), ActionFactory.DELETE.getCommandId(), ISharedImages.IMG_TOOL_DELETE,
				ISharedImages.IMG_TOOL_DELETE_DISABLED, "&Delete", "Delete selection",
				"org.eclipse.ui.delete_retarget_action_context");
	}

	private IContributionItem createDeleteLineItem() {
		return createCommandItem("DeleteLine", "org.eclipse.ui.edit.text.delete.line", null, null, "&Delete Line", //$NON-NLS-5$
				"Delete line", null); //$NON-NLS-5$
	}

	private IContributionItem createDeleteToEndItem() {
		return createCommandItem("DeleteLineToEnd", "org.eclipse.ui.edit.text.delete.line.to.end", null, null, //$NON-NLS-5$
				"&Delete to End of Line", "Delete from cursor to end of line", null); //$NON-NLS-5$
	}

	private IContributionItem createMoveLineUpItem() {
		return createCommandItem("MoveLineUp", "org.eclipse.ui.edit.text.moveLineUp", null, null, "Move section &up", //$NON-NLS-5$
				"Move sections up", null); //$NON-NLS-5$
	}

	private IContributionItem createMoveLineDownItem() {
		return createCommandItem("MoveLineDown", "org.eclipse.ui.edit.text.moveLineDown", null, null, "Move section &down", //$NON-NLS-5$
				"Move sections down", null); //$NON-NLS-5$
	}

	private IContributionItem createCopyLineUpItem() {
		return createCommandItem("CopyLineUp", "org.eclipse.ui.edit.text.copyLineUp", null, null, "Copy section up", //$NON-NLS-5$
				"Copy sections up", null); //$NON-NLS-5$
	}

	private IContributionItem createCopyLineDownItem() {
		return createCommandItem("CopyLineDown", "org.eclipse.ui.edit.text.copyLineDown", null, null, "&Copy section down", //$NON-NLS-5$
				"Copy sections down", null); //$NON-NLS-5$
	}

	/**
	 * Unlike the other item builders, this one also attaches a listener to the shared last-edit
	 * command, so each call adds one more entry to commandListeners.
	 */
	private IContributionItem createLastEditLocationItem() {
		CommandContributionItem item = createCommandItem(
				"org.eclipse.ui.edit.text.gotoLastEditPosition", "org.eclipse.ui.edit.text.gotoLastEditPosition", null, null, //$NON-NLS-5$
				"&Last edit location", "Go to last edit location", null); //$NON-NLS-5$
		addExecuteCommandListener(item.getCommand().getCommand());
		return item;
	}

	private IContributionItem createBlockSelectionItem() {
		return createCommandItem("BlockSelectionMode", "org.eclipse.ui.edit.text.toggleBlockSelectionMode", null, null, //$NON-NLS-5$
				"&Toggle block selection", "Toggle block selection", CommandContributionItem.STYLE_PUSH); //$NON-NLS-5$
	}

	private IContributionItem createSmartEnterInverseItem() {
		return createCommandItem("SmartEnterInverse", "org.eclipse.ui.edit.text.smartEnterInverse", null, null, //$NON-NLS-5$
				"&Insert line above current line", "Insert line above current line", null); //$NON-NLS-5$
	}

	private IContributionItem createSmartEnterItem() {
		return createCommandItem("SmartEnter", "org.eclipse.ui.edit.text.smartEnter", null, null, //$NON-NLS-5$
				"&Insert line below current line", "Insert line below current line", null); //$NON-NLS-5$
	}

	private IContributionItem createExpandItem() {
		return createCommandItem("org.eclipse.ui.edit.text.folding.expand", "org.eclipse.ui.edit.text.folding.expand", null, //$NON-NLS-5$
				null, "E&xpand", "Expand current section", null); //$NON-NLS-5$
	}

	private IContributionItem createExpandChildrenItem() {
		return createCommandItem("com.ralletix.ui.configuration.editor.expand-children", //$NON-NLS-5$
				"com.ralletix.ui.configuration.editor.expand-children", null, null, "Expand &Children", //$NON-NLS-5$
				"Expand all children of current section", null); //$NON-NLS-5$
	}

	private IContributionItem createExpandAllItem() {
		return createCommandItem("org.eclipse.ui.edit.text.folding.expand_all", //$NON-NLS-5$
				"org.eclipse.ui.edit.text.folding.expand_all", null, null, "Expand &All", "Expand all sections", null); //$NON-NLS-5$
	}

	private IContributionItem createCollapseItem() {
		return createCommandItem("org.eclipse.ui.edit.text.folding.collapse",
				"org.eclipse.ui.edit.text.folding.collapse", null, null, "Colla&pse", "Collapse current section", null); //$NON-NLS-5$
	}

	private IContributionItem createCollapseChildrenItem() {
		return createCommandItem("com.ralletix.ui.configuration.editor.collapse-children", //$NON-NLS-5$
				"com.ralletix.ui.configuration.editor.collapse-children", null, null, "Collapse C&hildren", //$NON-NLS-5$
				"Collapse all children of current section", null); //$NON-NLS-5$
	}

	private IContributionItem createCollapseAllItem() {
		return createCommandItem("org.eclipse.ui.edit.text.folding.collapse_all", //$NON-NLS-5$
				"org.eclipse.ui.edit.text.folding.collapse_all", null, null, "Collapse A&ll", "Collapse all sections", null); //$NON-NLS-5$
	}

	private IContributionItem createRestoreDefaultsItem() {
		return createCommandItem("org.eclipse.ui.edit.text.folding.restore", "org.eclipse.ui.edit.text.folding.restore", null, //$NON-NLS-5$
				null, "Restore to &defaults", "Expand/collapse back to defaults", null); //$NON-NLS-5$
	}

	private IContributionItem createSelectAllItem() {
		return createCommandItem(ActionFactory.SELECT_ALL.getId(), ActionFactory.SELECT_ALL.getCommandId(), null, null,
				"Select &All", "Select all", null);
	}

	private IContributionItem createContentAssistItem() {
		return createCommandItem("ContentAssistProposal", "org.eclipse.ui.edit.text.contentAssist.proposals", null, null, //$NON-NLS-5$
				"Cont&ent Assist", "Show content assist proposals", null); //$NON-NLS-5$
	}

	private IContributionItem createPropertiesItem() {
		return createCommandItem(ActionFactory.PROPERTIES.getId(), ActionFactory.PROPERTIES.getCommandId(), null, null,
				"P&roperties", "Properties", null); //$NON-NLS-2$
	}

	/**
	 * Returns a new wrapper around a fresh reopen editors item from the workbench factory on each
	 * call.
	 */
	private IContributionItem createReopenEditorsItem() {
		return new ReopenEditorsContributionItem(ContributionItemFactory.REOPEN_EDITORS.create(window));
	}

	private IContributionItem createFindItem() {
		return createCommandItem(ActionFactory.FIND.getId(), ActionFactory.FIND.getCommandId(), null, null, "&Find/Replace...", //$NON-NLS-5$
				"Show find/replace dialog", null); //$NON-NLS-5$
	}

	private IContributionItem createUpperCaseItem() {
		return createCommandItem("UpperCase", "org.eclipse.ui.edit.text.upperCase", null, null, "To &Upper Case", //$NON-NLS-5$
				"Convert selection to upper case", null); //$NON-NLS-5$
	}

	private IContributionItem createLowerCaseItem() {
		return createCommandItem("LowerCase", "org.eclipse.ui.edit.text.lowerCase", null, null, "To &Lower Case", //$NON-NLS-5$
				"Convert selection to lower case", null); //$NON-NLS-5$
	}

	private IContributionItem createBookmarkItem() {
		return createCommandItem(IDEActionFactory.BOOKMARK.getId(), IDEActionFactory.BOOKMARK.getCommandId(), null, null,
				"Add Bookmar&k...", "Add Bookmark", null); //$NON-NLS-2$
	}

	/**
	 * Switches whole tabs, unlike the sub-tab items that the navigation submenu adds.
	 */
	private IContributionItem createNextTabItem() {
		return createCommandItem("nextTab", "org.eclipse.ui.navigate.nextTab", null, null, "Next Tab", //$NON-NLS-5$
				"Switch to next editor or view tab", null); //$NON-NLS-5$
	}

	private IContributionItem createPreviousTabItem() {
		return createCommandItem("previousTab", "org.eclipse.ui.navigate.previousTab", null, null, "Previous Tab", //$NON-NLS-5$
				"Switch to previous editor or view tab", null); //$NON-NLS-5$
	}

	private IContributionItem createNextSubTabItem() {
		return createCommandItem("nextSubTab", "org.eclipse.ui.navigate.nextSubTab", null, null, "Next Sub-Tab", //$NON-NLS-5$
				"Switch to next editor or view sub-tab", null); //$NON-NLS-5$
	}

	private IContributionItem createPreviousSubTabItem() {
		return createCommandItem("previousSubTab", "org.eclipse.ui.navigate.previousSubTab", null, null, "Previous Sub-Tab", //$NON-NLS-5$
				"Switch to previous editor or view sub-tab", null); //$NON-NLS-5$
	}

	/**
	 * String overload: calls with a literal null or a String as the last argument land here, and
	 * it builds the item through the int overload with CommandContributionItem.STYLE_PUSH.
	 */
	private CommandContributionItem createCommandItem(String id, String commandId, String enabledIcon, String disabledIcon,
			String label, String tooltip, String retargetId) {
		return createCommandItem(id, commandId, enabledIcon, disabledIcon, label, tooltip, CommandContributionItem.STYLE_PUSH);
	}

	/**
	 * Looks up both icons by name among the workbench's shared images and builds a push-style item
	 * for this window; the false last argument keeps the item visible while its command is
	 * disabled.
	 */
	private CommandContributionItem createCommandItem(String id, String commandId, String enabledIcon, String disabledIcon,
			String label, String tooltip, int style) {
		ISharedImages sharedImages = window.getWorkbench().getSharedImages();
		return new CommandContributionItem(new CommandContributionItemParameter(window, id, commandId, null,
				sharedImages.getImageDescriptor(enabledIcon), sharedImages.getImageDescriptor(disabledIcon), null,
				label, null, tooltip, CommandContributionItem.STYLE_PUSH, null, false));
	}

	/**
	 * Create action for given factory action type and register it to this window.
	 *
	 */
	private IWorkbenchAction addStandardAction(ActionFactory factory) {
		// Each call creates a new action from the factory and registers it, so the advisor
		// disposes it in super.dispose(); calling twice with the same factory yields two distinct
		// actions.
		IWorkbenchAction action = factory.create(window);
		this.register(action);
		return action;
	}

	/**
	 * Adds a listener that runs the command's handler once, and keeps it so dispose() can remove it.
	 */
	private void addExecuteCommandListener(Command command) {
		// The listener keeps a reference to its command, which dispose() reads to remove it from
		// the same command object it was added to.
		ExecuteCommandListener listener = new ExecuteCommandListener(this, command);
		command.addCommandListener(listener);
		commandListeners.add(listener);
	}

	/**
	 * The disposed flag makes this method run once; later calls return without touching the
	 * command or the menu service.
	 */
	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		disposed = true;
		// Removes each recorded listener from its own command, so a listener added by any of the
		// builders is removed once.
		for (ExecuteCommandListener listener : commandListeners) {
			listener.command.removeCommandListener(listener);
		}
		// Contributions are released from the context menu before it is disposed, and the
		// superclass disposes the registered actions last.
		window.getService(IMenuService.class).releaseContributions(coolBarContextMenu);
		coolBarContextMenu.dispose();
		super.dispose();
	}
}
