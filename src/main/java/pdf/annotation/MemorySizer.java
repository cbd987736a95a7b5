package pdf.annotation;

import java.util.logging.Logger;

/**
 * Computes a size bucket for a document based on its file size.
 */
class MemorySizer {

	private static final Logger logger = Logger.getLogger(MemorySizer.class.getName());

	static {
		// Records are not passed to parent handlers, so they reach only handlers attached to this
		// logger.
		logger.setUseParentHandlers(false);
	}

	/**
	 * <p>Computes the number of 20 MB steps by which a file exceeds 20 MB.</p>
	 *
	 * @param fileSize The file size in bytes
	 *
	 * @return The bucket, never negative
	 */
	static int bucketFor(long fileSize) {

		// Integer division truncates, so a 65 MB file gives 65 - 20 = 45, then 45 / 20 = 2.
		// Anything under 40 MB gives 0.
		long bucketCount = (fileSize / 1024 / 1024) - 20;

		if (bucketCount < 0) {

			bucketCount = 0;
		}

		return (int) (bucketCount / 20);
	}
}
