package com.ralletix.standalone;

import org.eclipse.epp.usagedata.internal.recording.UsageDataRecordingActivator;
import org.eclipse.epp.usagedata.internal.recording.filtering.NullFilter;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 * 
 */
public class Activator extends AbstractUIPlugin {

  /**
   * PLUGIN_ID
   * <p>
   * The plugin ID of the standalone plugin.
   * <p>
   */
  public static final String PLUGIN_ID = "com.ralletix.standalone";

  /**
   * The shared instance.
   */
  private static Activator instance;


  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
   */
  public void start(final BundleContext context) throws Exception {
    // The shared instance is published only after the superclass has started the bundle, so
    // getDefault returns null until then.
    super.start(context);
    instance = this;
    Activator.installNullFilter();
  }

  /**
   * Installs the null filter.
   * <p>
   * 
   */
  private static void installNullFilter() {
    // Replaces the usage data recording filter with a NullFilter; this runs on every start of this
    // bundle.
    UsageDataRecordingActivator.getDefault().getSettings()
        .setFilter(new NullFilter());
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
   * )
   */
  public void stop(final BundleContext context) throws Exception {
    // Cleared before the superclass stops, so getDefault returns null during and after shutdown.
    instance = null;
    super.stop(context);
  }

  /**
   * Returns the instance of this class.
   * <p>
   * 
   * @return the instance of this class.
   */
  public static Activator getDefault() {
      return instance;
  }

}
