package com.ralletix.standalone;

import com.ralletix.core.LogLevel;
import com.ralletix.ui.RalletixUi;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.CommandEvent;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.ICommandListener;
import org.eclipse.core.commands.IHandler;

/**
 * Executes the command's handler once when the command changes, then
 * unregisters itself.
 * 
 */
final class ExecuteCommandListener implements ICommandListener {

  /** The owner. */
  private StandaloneActionBarAdvisor owner;

  /** The command. */
  final Command command;

  /**
   * Constructor.
   * <p>
   * 
   * @param owner
   *            the owner
   * @param command
   *            the command
   */
  ExecuteCommandListener(final StandaloneActionBarAdvisor owner,
      final Command command) {
    this.command = command;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.core.commands.ICommandListener#commandChanged(org.eclipse.core
   * .commands.CommandEvent)
   */
  public final void commandChanged(final CommandEvent event) {
    // The handler comes from the event's command, not the stored one; a change that leaves no
    // handler executes nothing, and the listener is still removed afterwards.
    final IHandler handler = event.getCommand().getHandler();
    if (handler != null) {
      try {
        // A failed execution is only logged at WARN, so the listener is still removed afterwards.
        handler.execute(new ExecutionEvent());
      } catch (final ExecutionException e) {
        RalletixUi.log(StandaloneActionBarAdvisor.logger, LogLevel.WARN, e);
      }
    }
    // Removed after the first change event, so the handler runs at most once per registration.
    this.command.removeCommandListener(this);
  }
}
