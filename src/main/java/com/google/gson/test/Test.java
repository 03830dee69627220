/*
 * Parses a fixed JSON object into a Person with Gson and prints the result.
 */
package com.google.gson.test;

import com.google.gson.Gson;

public class Test {

    public static void main(String[] args) {
        Gson gson=new Gson();
        Person p=gson.fromJson("{\"name\":\"sampleuser\",\"total\":\"\"}", Person.class);

        System.out.println(p);
    }

}
