/*
 * Stand-in for the usage data recording plug-in, which no registry serves. See README.md.
 */
package org.eclipse.epp.usagedata.internal.recording.filtering;

/**
 * The filter that filters nothing out.
 */
public class NullFilter implements UsageDataEventFilter {
}
