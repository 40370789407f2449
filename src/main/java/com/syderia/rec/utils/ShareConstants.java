/*
 * Declares a public class with no fields, constants or methods.
 */
package com.syderia.rec.utils;

public class ShareConstants {
}
