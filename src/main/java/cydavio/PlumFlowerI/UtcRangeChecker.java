package cydavio.PlumFlowerI;

import java.util.TimeZone;

final class UtcRangeChecker {
	/** True exactly when some time zone has this raw offset in hours. */
	static boolean isValidOffset(float hours) {
		return TimeZone.getAvailableIDs((int) (hours * 3600.0f * 1000.0f)).length > 0;
	}
}
