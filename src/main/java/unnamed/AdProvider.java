/*
 * Implementations map a list position to one AdItem, which is set with putAd and read with getAd.
 */
package unnamed;

/**
 * Keeps the ad shown at each list position.
 */
public interface AdProvider {

	void putAd(int position, AdItem ad);

	AdItem getAd(int position);
}
