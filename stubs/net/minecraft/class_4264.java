// Stand-in for Minecraft's pressable widget (intermediary name): position, size, message, and a
// per-frame draw that only records itself.
package net.minecraft;

/**
 * This class is concrete here, but Minecraft's pressable widget is abstract.
 */
public class class_4264 {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final class_2561 message;

	public class_4264(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return width;
	}

	public int method_25364() {
		return height;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		context.calls.add("vanilla PressableWidget.renderWidget " + message.getString());
	}
}
