/*
 * Reports one fixed failure to a recommendation callback when run, and the constructor's type code
 * chooses the exception. Types 0 and 1 send a license UnsupportedOperationException. Types 2 and 3
 * send an IllegalArgumentException that names the recommendation type and the data class it
 * requires. Any other value sends an IllegalStateException.
 */
package com.renvivel.perfectlib;

public final class FailureNotifyRunnable implements Runnable {
	public final int type;
	public final RecommendationHandler.GetRecommendedResultCallback callback;

	public FailureNotifyRunnable(RecommendationHandler.GetRecommendedResultCallback getRecommendedResultCallback, int type) {
		this.type = type;
		this.callback = getRecommendedResultCallback;
	}

	@Override
	public final void run() {
		int type = this.type;
		RecommendationHandler.GetRecommendedResultCallback getRecommendedResultCallback = this.callback;
		switch (type) {
			case 0:
				getRecommendedResultCallback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
				break;
			case 1:
				getRecommendedResultCallback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
				break;
			case 2:
				getRecommendedResultCallback.onFailure(new IllegalArgumentException("Recommendation type " + RecommendationType.SHADE_FINDER + " needs a SelraTiaRecommendationData."));
				break;
			case 3:
				getRecommendedResultCallback.onFailure(new IllegalArgumentException("Recommendation type " + RecommendationType.SKIN_CARE + " needs a SkinCareRecommendationData."));
				break;
			default:
				getRecommendedResultCallback.onFailure(new IllegalStateException("clearAll() is running"));
				break;
		}
	}
}
