/* Stand-in for the maker's checked framework exception (com.brasanor.exceptions.CubeException). */
package com.brasanor.exceptions;

public class CubeException extends Exception {
}
