/*
 * Stand-in for the usage data recording plug-in, which no registry serves. See README.md.
 */
package org.eclipse.epp.usagedata.internal.recording.filtering;

/**
 * A filter of recorded usage data events.
 */
public interface UsageDataEventFilter {
}
