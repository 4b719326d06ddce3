/*
 * Checks the heart-shattering effect added to the HUD draw. Each frame calls the stub HUD's
 * method_1753 on a fresh recording context, checks that the stub's own record comes first, and
 * returns the fill calls that follow it. Between frames the tests change the player's health
 * through the stub player.
 */
package me.elterio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class HeartBreakTest {
	/**
	 * Creating the client sets the instance that method_1551 returns, and each test then sets or
	 * clears its player.
	 */
	private final class_310 client = new class_310(new class_1041(320, 240));
	private final class_329 hud = new class_329();

	/** Draws one HUD frame and returns the fragments it drew. */
	private List<String> frame() {
		class_332 context = new class_332();
		hud.method_1753(context, new class_9779());
		// With the vanilla record first, the fragments in this stub are drawn after the HUD's own
		// draw.
		assertEquals("vanilla InGameHud.render", context.calls.get(0));
		return context.calls.subList(1, context.calls.size());
	}

	@Test
	void lossOfHealthShattersHeartsIntoRedFragments() {
		client.field_1724 = new class_746(20.0F);
		assertTrue(frame().isEmpty());
		client.field_1724.method_6033(18.5F);
		List<String> fragments = frame();
		// 1.5 health lost is two half-hearts, each 3 to 6 fragments
		assertTrue(fragments.size() >= 6 && fragments.size() <= 12, fragments.toString());
		// Every fragment must be a red fill, with any alpha.
		fragments.forEach(fragment -> assertTrue(fragment.matches("fill -?\\d+ -?\\d+ -?\\d+ -?\\d+ #[0-9A-F]{2}FF0000"), fragment));
		// both from the tenth heart of the bottom row, at x 141 and y 201, moved one step
		fragments.forEach(fragment -> {
			String[] parts = fragment.split(" ");
			int x = Integer.parseInt(parts[1]), y = Integer.parseInt(parts[2]);
			assertTrue(x >= 141 && x <= 149 && y >= 199 && y <= 205, fragment);
		});
	}

	@Test
	void burstRules() {
		client.field_1724 = null;
		assertTrue(frame().isEmpty(), "no player, nothing drawn");

		client.field_1724 = new class_746(10.0F);
		assertTrue(frame().isEmpty(), "the first frame is no loss");

		client.field_1724.method_6033(9.0F);
		int burst = frame().size();
		assertTrue(burst >= 3 && burst <= 6, "one half-heart lost, 3 to 6 fragments");
		client.field_1724.method_6033(5.0F);
		assertEquals(burst, frame().size(), "a second hit within 200 ms makes no new burst");

		// Counting the burst frame and the frame after the second hit, the check below draws the
		// 29th frame since the burst.
		for (int i = 0; i < 26; i++) {
			frame();
		}
		assertTrue(frame().isEmpty(), "fragments live at most 29 frames");
	}
}
