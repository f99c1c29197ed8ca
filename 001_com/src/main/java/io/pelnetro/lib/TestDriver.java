/*
 * Prints a fixed greeting line to standard output when run directly.
 */
package io.pelnetro.lib;

public class TestDriver{
    public static void main(String args[]){
        System.out.println("Hello World" );
    }
}
