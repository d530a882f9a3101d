/*
 * Each test runs start.sh on a new temporary workspace with an OSGi console. It waits for a
 * visible window whose title starts with Ralletix, then ends the program in its own way. stopped()
 * then checks an exit code of 0, no .metadata/.log and exactly one saved resources tree, and
 * returns workbench.xmi for the test's own checks. kill() runs after each test and forcibly ends
 * the program and its descendants if it is still alive.
 */
package com.ralletix.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program with the README's command on a fresh workspace, under the display that DISPLAY
 * names, and ends it as a user or the platform would.
 */
public class LaunchIT {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private File workspace;

    private File console;

    private Process program;

    private void start() throws Exception {
        workspace = folder.newFolder("workspace");
        console = folder.newFile("console.txt");
        // Output and errors both go to console.txt, so stopped() can show everything the program
        // printed when the exit code is wrong.
        program = new ProcessBuilder(new File("start.sh").getAbsolutePath(), workspace.getPath(), "-console")
            .redirectErrorStream(true).redirectOutput(console).start();
        // xdotool (Debian's 2016 build) ends a search with 1 when any window closes during it, so it is repeated.
        final long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(120);
        // Only mapped windows whose title matches the anchored pattern ^Ralletix count.
        while (new ProcessBuilder("xdotool", "search", "--onlyvisible", "--name", "^Ralletix").inheritIO().start()
            .waitFor() != 0) {
            // Gives up after 120 seconds; until then it polls every half second.
            assertTrue("no Ralletix window", System.nanoTime() < deadline);
            Thread.sleep(500);
        }
        // Lets the workbench finish starting before it is asked to stop.
        Thread.sleep(5000);
    }

    private static void run(final String... command) throws Exception {
        // The joined command is the failure message, for example "xdotool key x" when that step
        // exits with a non-zero code.
        assertEquals(String.join(" ", command), 0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Checks a clean exit and the saved workspace, and returns the saved workbench model. */
    private String stopped() throws Exception {
        // waitFor with a timeout returns false, rather than throwing, when the program is still
        // running after 60 seconds; kill() then ends it.
        assertTrue("the program did not stop", program.waitFor(60, TimeUnit.SECONDS));
        final String output = Files.readString(console.toPath());
        assertEquals(output, 0, program.exitValue());
        final File log = new File(workspace, ".metadata/.log");
        // An existing workspace error log fails the test with its content as the message; when
        // there is no log, the message is empty.
        assertFalse(log.exists() ? Files.readString(log.toPath()) : "", log.exists());
        final String[] trees = new File(workspace, ".metadata/.plugins/org.eclipse.core.resources/.root")
            .list((dir, name) -> name.endsWith(".tree"));
        // list returns null when the .root folder is missing, which counts as zero trees.
        assertEquals("saved workspace trees", 1, trees == null ? 0 : trees.length);
        return Files.readString(new File(workspace,
            ".metadata/.plugins/org.eclipse.e4.workbench/workbench.xmi").toPath());
    }

    @After
    public void kill() {
        if (program != null && program.isAlive()) {
            // Descendants are ended as well, since ending the launched process alone could leave
            // the processes it started still running.
            program.descendants().forEach(ProcessHandle::destroyForcibly);
            program.destroyForcibly();
        }
    }

    @Test
    public void stopAppEndsItAndTheRoutersPerspectiveIsSaved() throws Exception {
        start();
        final OutputStream stdin = program.getOutputStream();
        // The console's stopApp command names the application to stop, and the newline submits it.
        stdin.write("stopApp com.ralletix.standalone.application\n".getBytes(StandardCharsets.UTF_8));
        stdin.flush();
        assertTrue(stopped().contains("elementId=\"com.ralletix.ui.perspectives.Routers\""));
    }

    @Test
    public void fileExitEndsItAndTheThreeToolBarsAreSavedInOrder() throws Exception {
        start();
        // The pointer is moved onto the screen and Alt+F opens the File menu; the one-second wait
        // lets the menu show before x, Exit's mnemonic, is pressed.
        run("xdotool", "mousemove", "300", "300", "key", "alt+f");
        Thread.sleep(1000);
        run("xdotool", "key", "x");
        final String model = stopped();
        final int file = model.indexOf("elementId=\"org.eclipse.ui.workbench.file\"");
        final int navigate = model.indexOf("elementId=\"org.eclipse.ui.workbench.navigate\"");
        final int help = model.indexOf("elementId=\"org.eclipse.ui.workbench.help\"");
        // The three tool bar ids must appear in this order in the saved model. indexOf gives -1
        // for a missing id, which this check rejects; for example, navigate at -1 fails file <
        // navigate.
        assertTrue(model, 0 <= file && file < navigate && navigate < help);
    }
}
