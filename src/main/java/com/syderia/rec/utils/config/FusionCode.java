/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.syderia.rec.utils.config;

public class FusionCode {
}
