// Stand-in for Minecraft's draw context (intermediary name): no renderer; each call is recorded
// as a line of text, with the matrix stack when it is not the identity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	private static final String IDENTITY = new class_4587().toString();
	public final List<String> calls = new ArrayList<>();
	private final class_4587 matrices = new class_4587();

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		// Corners are recorded as given, while Minecraft's fill swaps reversed corners.
		record(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		record(String.format("text \"%s\" centred %d %d #%08X", text.getString(), centerX, y, color));
	}

	private void record(String call) {
		String matrix = matrices.toString();
		calls.add(matrix.equals(IDENTITY) ? call : call + " matrix " + matrix);
	}
}
