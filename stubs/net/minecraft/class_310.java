// Stand-in for Minecraft's client (intermediary name): the one instance, its player, text renderer and window.
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	/** The player, or null on the title screen. */
	public class_746 field_1724;
	public final class_327 field_1772 = new class_327();
	private final class_1041 window;

	public class_310(class_1041 window) {
		this.window = window;
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}
}
