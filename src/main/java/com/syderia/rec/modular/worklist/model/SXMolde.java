/*
 * Declares an empty Serializable class with no fields, methods or base model.
 */
package com.syderia.rec.modular.worklist.model;

import java.io.Serializable;

public class SXMolde implements Serializable{
}
