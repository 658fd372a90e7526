/*
 * Stand-in für WorldEdit (kein Code von WorldEdit): Daten, die nicht gelesen werden können.
 */
package com.sk89q.worldedit.world;

public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(String message) {
		super(message);
	}
}
