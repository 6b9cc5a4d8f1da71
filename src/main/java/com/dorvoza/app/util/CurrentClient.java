/*
 * Holds one profile, shared app-wide through a single static field.
 */
package com.dorvoza.app.util;

import com.dorvoza.app.model.Client;

/**
 * The signed-in user's profile as last loaded; null when signed out or after a change that needs
 * a reload.
 */
public class CurrentClient {
	public static Client client;
}
