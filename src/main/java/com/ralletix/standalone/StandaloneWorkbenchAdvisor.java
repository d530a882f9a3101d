package com.ralletix.standalone;

import com.ralletix.core.ExceptionTexts;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

/**
 * This workbench advisor creates the window advisor, and specifies
 * the perspective id for the initial window.
 */
public final class StandaloneWorkbenchAdvisor extends WorkbenchAdvisor {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.application.WorkbenchAdvisor#createWorkbenchWindowAdvisor
     * (org.eclipse.ui.application.IWorkbenchWindowConfigurer)
     */
    public final WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
      final IWorkbenchWindowConfigurer configurer) {
        return new StandaloneWindowAdvisor(configurer);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchAdvisor#getInitialWindowPerspectiveId()
     */
    public final String getInitialWindowPerspectiveId() {
        return "com.ralletix.ui.perspectives.Routers";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.application.WorkbenchAdvisor#initialize(org.eclipse.ui
     * .application.IWorkbenchConfigurer)
     */
    public final void initialize(
            final IWorkbenchConfigurer configurer) {
        super.initialize(configurer);
        // Save and restore keeps window layout across sessions.
        configurer.setSaveAndRestore(true);
        // Registers the IDE adapters so workspace resources can be shown in the views.
        IDE.registerAdapters();
        
        // The shared images are loaded from the IDE bundle's own icon files; if that bundle is
        // missing, declareImage throws a NullPointerException.
        final Bundle bundle = Platform.getBundle("org.eclipse.ui.ide");
        declareImage(configurer, bundle, "IMG_OBJ_PROJECT",
            "icons/full/obj16/prj_obj.png", true);
        declareImage(configurer, bundle,
            "IMG_OBJ_PROJECT_CLOSED",
            "icons/full/obj16/cprj_obj.png", true);
        declareImage(configurer, bundle, "IMG_OBJS_ERROR_PATH",
            "icons/full/obj16/error_tsk.png", true);
        declareImage(configurer, bundle, "IMG_OBJS_WARNING_PATH",
            "icons/full/obj16/warn_tsk.png", true);
        declareImage(configurer, bundle, "IMG_OBJS_INFO_PATH",
            "icons/full/obj16/info_tsk.png", true);
    }

    /**
     * Declare an image.
     * <p>
     * 
     * @param configurer
     *            my configurer
     * @param bundle
     *            my bundle
     * @param imageKey
     *            my image key
     * @param path
     *            my path
     * @param shared
     *            my shared flag
     */
    private static void declareImage(
      final IWorkbenchConfigurer configurer, final Bundle bundle,
      final String imageKey, final String path, final boolean shared) {
        // The paths name the .png icons that org.eclipse.ui.ide ships; getEntry would return null
        // for a path it does not hold, and createFromURL would then give the missing-image square.
        // The shared argument is ignored; every image is declared as shared.
        configurer.declareImage(imageKey, ImageDescriptor.createFromURL(bundle.getEntry(path)), true);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchAdvisor#getDefaultPageInput()
     */
    public final IAdaptable getDefaultPageInput() {
        // The workspace root is the input for new pages, so views show all projects.
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchAdvisor#postShutdown()
     */
    public final void postShutdown() {
        try {
            // The workspace is saved in full before the superclass shutdown runs; a failure is
            // logged and shutdown continues.
            ResourcesPlugin.getWorkspace().save(true, null);
        } catch (CoreException e) {
            // If the shared instance is already cleared, this logging call throws.
            Activator.getDefault().getLog().log(
              new Status(IStatus.ERROR, Activator.PLUGIN_ID,
                ExceptionTexts.getText(e), e));
        }
        super.postShutdown();
    }
}
