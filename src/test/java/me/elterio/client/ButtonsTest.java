/*
 * Checks what the mod draws on pressable widgets. Each test calls method_48579 on a fresh
 * recording class_332 and reads back its lines, each one a fill or text call with the matrix stack
 * appended when the stack is not the identity. The tests cover the hover colour for each kind of
 * button, the hover edges, text left off square buttons, and a matrix stack left as it was found.
 */
package me.elterio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4264;

import org.junit.jupiter.api.Test;

class ButtonsTest {
	static {
		// Sets up the client instance that class_310.method_1551 returns, with a 320 by 240
		// window, before any widget is drawn.
		new class_310(new class_1041(320, 240));
	}

	/** Told apart as a slider by its class name. */
	static class TestSlider extends class_4264 {
		TestSlider(String label) {
			super(10, 10, 100, 20, class_2561.method_43470(label));
		}
	}

	private static class_4264 button(int width, int height, String label) {
		return new class_4264(10, 10, width, height, class_2561.method_43470(label));
	}

	private static List<String> draw(class_4264 button, int mouseX, int mouseY) {
		class_332 context = new class_332();
		button.method_48579(context, mouseX, mouseY, 1.0F);
		return context.calls;
	}

	private static String background(class_4264 button, int mouseX, int mouseY) {
		// Takes the hex digits after # in the first call, so "fill 9 9 110 30 #8000FF00" gives
		// "8000FF00".
		return draw(button, mouseX, mouseY).get(0).replaceAll(".*#(\\w+).*", "$1");
	}

	@Test
	void pressableWidgetIsRedrawnHoveredAndScaled() {
		List<String> calls = draw(button(100, 20, "Singleplayer"), 50, 20);
		assertEquals(2, calls.size(), calls.toString());
		// The fill reaches one pixel past the widget at 10,10 sized 100 by 20 and has no matrix
		// suffix, so only the text is drawn scaled.
		assertEquals("fill 9 9 110 30 #8000FF00", calls.get(0));
		assertTrue(calls.get(1).startsWith("text \"Singleplayer\" centred 0 0 #FFFFFFFF matrix depth 2 [1.012 "), calls.get(1));
	}

	@Test
	void texturedButtonIsRedrawnHoveredAndScaled() {
		List<String> calls = draw(new class_344(10, 10, 100, 20, class_2561.method_43470("Quit")), 50, 20);
		assertEquals(2, calls.size(), calls.toString());
		// Unlike a plain widget's fill, a textured button's fill is drawn under the pushed matrix.
		assertTrue(calls.get(0).startsWith("fill 9 9 110 30 #80FF0000 matrix depth 2 [1.000 0.004 "), calls.get(0));
		assertTrue(calls.get(1).startsWith("text \"Quit\" centred 0 0 #FFFFFFFF matrix depth 3 [1.012 "), calls.get(1));
	}

	@Test
	void hoverColourFollowsTheKindOfButton() {
		assertEquals("80FF0000", background(new TestSlider("Exit: On"), 50, 20), "exit before slider");
		assertEquals("80FFD700", background(new TestSlider("Music: On"), 50, 20), "slider before toggle");
		assertEquals("800088FF", background(button(100, 20, "Music: On"), 50, 20), "toggle before plain");
		assertEquals("80000000", background(button(100, 20, "Quit Game"), 0, 0), "not hovered");
	}

	@Test
	void hoverIncludesLeftAndTopEdgesOnly() {
		assertEquals("8000FF00", background(button(100, 20, "Play"), 10, 10));
		assertEquals("8000FF00", background(button(100, 20, "Play"), 109, 29));
		// Hover spans x 10 to 109 and y 10 to 29, so the right edge 110 and the bottom edge 30
		// fall outside.
		assertEquals("80000000", background(button(100, 20, "Play"), 110, 10));
		assertEquals("80000000", background(button(100, 20, "Play"), 10, 30));
	}

	@Test
	void squareButtonsHaveNoText() {
		assertEquals(1, draw(new class_344(10, 10, 20, 20, class_2561.method_43470("Language")), 15, 15).size());
		assertEquals(1, draw(button(20, 20, "Language"), 15, 15).size());
		assertEquals(2, draw(button(21, 20, "Language"), 15, 15).size());
	}

	@Test
	void matrixStackIsLeftAsFound() {
		for (class_4264 button : List.of(button(100, 20, "Quit Game"), new class_344(10, 10, 100, 20, class_2561.method_43470("Exit")))) {
			class_332 context = new class_332();
			String before = context.method_51448().toString();
			for (int frame = 0; frame < 5; frame++) {
				button.method_48579(context, frame < 3 ? 50 : 0, 20, 1.0F);
				assertEquals(before, context.method_51448().toString());
			}
		}
	}
}
