/*
 * Stand-in for the usage data recording plug-in, which no registry serves: only the members that
 * com.ralletix.standalone.Activator calls. It records nothing. See README.md.
 */
package org.eclipse.epp.usagedata.internal.recording;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activator of the stand-in bundle; {@link #getDefault()} is set while the bundle is started.
 */
public class UsageDataRecordingActivator implements BundleActivator {

  /** The started instance. */
  private static UsageDataRecordingActivator instance;

  /** The recording settings. */
  private final UsageDataRecordingSettings settings = new UsageDataRecordingSettings();

  public void start(final BundleContext context) {
    instance = this;
  }

  public void stop(final BundleContext context) {
    instance = null;
  }

  /**
   * @return the started instance, null while the bundle is not started
   */
  public static UsageDataRecordingActivator getDefault() {
    return instance;
  }

  /**
   * @return the recording settings
   */
  public UsageDataRecordingSettings getSettings() {
    return settings;
  }
}
