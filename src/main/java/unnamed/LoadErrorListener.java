/*
 * Receives LoadStatusView's retry taps, with one method for each failed state.
 */
package unnamed;

public interface LoadErrorListener {

	void onErrorRetry();

	void onEmptyRetry();
}
