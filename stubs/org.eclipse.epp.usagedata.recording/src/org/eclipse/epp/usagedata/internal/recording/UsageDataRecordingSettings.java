/*
 * Stand-in for the usage data recording plug-in, which no registry serves. See README.md.
 */
package org.eclipse.epp.usagedata.internal.recording;

import org.eclipse.epp.usagedata.internal.recording.filtering.UsageDataEventFilter;

/**
 * Recording settings: keeps the filter it is given.
 */
public class UsageDataRecordingSettings {

  /** The filter in use. */
  private UsageDataEventFilter filter;

  /**
   * @param filter the filter to use from now on
   */
  public void setFilter(final UsageDataEventFilter filter) {
    this.filter = filter;
  }
}
