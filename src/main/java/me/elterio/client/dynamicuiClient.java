/*
 * Client-only startup hook that just logs one info message when Fabric runs client initialization.
 */
package me.elterio.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class dynamicuiClient implements ClientModInitializer {
	/**
	 * Uses the same logger name as the common initializer, so output from both appears under one
	 * logger.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger("dynamicui");

	@Override
	public void onInitializeClient() {
		LOGGER.info("DynamicUI client initialized - UI animations enabled!");
	}
}
