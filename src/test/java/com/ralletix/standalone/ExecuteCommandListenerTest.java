/*
 * Checks, using handlers that count their runs, that an ExecuteCommandListener added to a command
 * reacts once to the command's next handler change and then stops listening. The three cases are:
 * the change brings a handler, the change removes the handler, and the new handler's execution
 * throws. The failing case swaps System.err for a buffer to read the warning that is logged.
 */
package com.ralletix.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.junit.Test;

public class ExecuteCommandListenerTest {

    /**
     * JUnit makes one instance per test method, so each test starts with a command from its own
     * CommandManager that has no listeners from another test.
     */
    private final Command command = new CommandManager().getCommand("org.eclipse.ui.edit.text.gotoLastEditPosition");

    /** A handler that counts its executions and throws when given a failure. */
    private static final class CountingHandler extends AbstractHandler {
        /**
         * Incremented on every execute call, whether or not that call then throws.
         */
        int runs;
        final ExecutionException failure;

        CountingHandler(final ExecutionException failure) {
            this.failure = failure;
        }

        public Object execute(final ExecutionEvent event) throws ExecutionException {
            runs++;
            // A null failure makes the handler succeed and return null.
            if (failure != null) {
                throw failure;
            }
            return null;
        }
    }

    @Test
    public void runsTheHandlerOnceThenUnregisters() {
        final CountingHandler first = new CountingHandler(null);
        final CountingHandler second = new CountingHandler(null);
        // The listener is added before any handler is set, so setHandler(first) is the first
        // change it sees.
        command.addCommandListener(new ExecuteCommandListener(null, command));
        command.setHandler(first);
        command.setHandler(second);
        // first runs exactly once and second never, so the listener must be gone after the first
        // change.
        assertEquals(1, first.runs);
        assertEquals(0, second.runs);
    }

    @Test
    public void changeThatLeavesNoHandlerStillUnregisters() {
        final CountingHandler later = new CountingHandler(null);
        // The handler is set before the listener exists, so the first change the listener sees is
        // to null, which leaves nothing to run.
        command.setHandler(new CountingHandler(null));
        command.addCommandListener(new ExecuteCommandListener(null, command));
        command.setHandler(null);
        command.setHandler(later);
        // later stays at 0 runs, so the listener is expected to drop off even after a change that
        // left no handler.
        assertEquals(0, later.runs);
    }

    @Test
    public void failedExecutionIsLoggedAtWarnOnTheAdvisorLoggerAndStillUnregisters() {
        final CountingHandler failing = new CountingHandler(new ExecutionException("no last edit"));
        final CountingHandler next = new CountingHandler(null);
        final ExecuteCommandListener listener = new ExecuteCommandListener(null, command);
        // The old stream is kept and restored in finally, so a failing step cannot leave
        // System.err redirected for later tests.
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            command.addCommandListener(listener);
            command.setHandler(failing);
            command.setHandler(next);
        } finally {
            System.setErr(err);
        }
        assertEquals(1, failing.runs);
        assertEquals(0, next.runs);
        // The expected line joins the WARN level, the advisor's class name as logger and the
        // exception's message, for example "WARN
        // com.ralletix.standalone.StandaloneActionBarAdvisor - no last edit"; the captured text is
        // the failure message.
        assertTrue(log.toString(), log.toString().contains(
            "WARN " + StandaloneActionBarAdvisor.class.getName() + " - no last edit"));
    }
}
