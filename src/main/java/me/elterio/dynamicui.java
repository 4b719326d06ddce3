/*
 * Common entry point, run at startup on both client and server, whose only action is logging one
 * info message.
 */
package me.elterio;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class dynamicui implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("dynamicui");

	@Override
	public void onInitialize() {
		LOGGER.info("DynamicUI mod initialized!");
	}
}
