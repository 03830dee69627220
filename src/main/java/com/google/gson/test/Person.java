/*
 * Holds two strings and prints both in toString; no code here sets them.
 */
package com.google.gson.test;

/**
 * The demo's parsed object.
 */
public class Person {
	private String name;
	private String total;

	@Override
	public String toString() {
		return "Person [name=" + name + ", total=" + total + "]";
	}
}
