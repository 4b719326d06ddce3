package me.elterio;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the stand-in loader once and makes its class loader the context one, so the test classes
 * are loaded through it and see the mixed-in game classes.
 */
public class KnotSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			// A boot failure stops the whole run, so no test can load outside the Knot loader.
			Thread.currentThread().setContextClassLoader(KnotClient.boot());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
