package com.nortazo.radiant;

/**
 * Enum used to identify the tracker that needs to be used for tracking.
 */
public enum TrackerType {
	/**
	 * Declaration order fixes ordinal values; reordering changes ordinal() and compareTo results.
	 */
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
