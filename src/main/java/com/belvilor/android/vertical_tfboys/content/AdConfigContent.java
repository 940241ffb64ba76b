/*
 * Holds two ad configurations of the same shape, one under child and one under adult.
 */
package com.belvilor.android.vertical_tfboys.content;

public class AdConfigContent {

	public BaseAdConfigContent child;
	public BaseAdConfigContent adult;
}
