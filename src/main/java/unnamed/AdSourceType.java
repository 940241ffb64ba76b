/*
 * Names the SDK an AdItem came from, and NativeAdItem reports TYPE_GDT.
 */
package unnamed;

public enum AdSourceType {
	TYPE_GDT
}
