/*
 * Holds one public static mutable string, initially empty.
 */
package com.jaldetix.xh;

public class OrderCreator {
	public static String createOrderUrl = "";
}
