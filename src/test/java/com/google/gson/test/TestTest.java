package com.google.gson.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestTest {

	@Test
	public void theDemoPrintsTheParsedPerson() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			com.google.gson.test.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Person [name=sampleuser, total=]", printed.toString().trim());
	}
}
