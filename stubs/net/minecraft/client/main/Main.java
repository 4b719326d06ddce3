// Stand-in for Minecraft's client main: the one short example that does the game's part. It
// opens a window with a player and the HUD over a screen of buttons, with the mouse resting on
// "Quit Game", draws a few frames, takes a hit on the third one, and prints what each frame drew.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4264;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class Main {
	/** A slider is told apart by its class name. */
	static class VolumeSlider extends class_4264 {
		VolumeSlider(int x, int y, int width, int height, class_2561 message) {
			super(x, y, width, height, message);
		}
	}

	public static void main(String[] args) {
		class_310 client = new class_310(new class_1041(320, 240));
		client.field_1724 = new class_746(20.0F);
		class_329 hud = new class_329();
		class_9779 tickCounter = new class_9779();
		List<class_4264> buttons = List.of(
				new class_4264(110, 40, 100, 20, class_2561.method_43470("Singleplayer")),
				new class_4264(110, 64, 100, 20, class_2561.method_43470("Music: On")),
				new VolumeSlider(110, 88, 100, 20, class_2561.method_43470("Master Volume")),
				new class_4264(110, 112, 100, 20, class_2561.method_43470("Quit Game")),
				new class_344(214, 112, 20, 20, class_2561.method_43470("Language")));
		for (int frame = 1; frame <= 34; frame++) {
			if (frame == 3) {
				client.field_1724.method_6033(18.0F);
			}
			class_332 context = new class_332();
			hud.method_1753(context, tickCounter);
			for (class_4264 button : buttons) {
				button.method_48579(context, 160, 120, 1.0F);
			}
			System.out.println("frame " + frame + ", health " + client.field_1724.method_6032() + ":");
			context.calls.forEach(call -> System.out.println("  " + call));
		}
	}
}
