/*
 * Holds a custom permission name as a string constant that code can reference.
 */
package com.daldaro;

public final class Manifest {

	/*
	 * Permissions
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "com.champcase.permission.C2D_MESSAGE";
	}
}
