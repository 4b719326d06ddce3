// Stand-in for Minecraft's in-game HUD (intermediary name): its per-frame draw only records itself.
package net.minecraft;

public class class_329 {
	public void method_1753(class_332 context, class_9779 tickCounter) {
		context.calls.add("vanilla InGameHud.render");
	}
}
