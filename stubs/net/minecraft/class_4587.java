// Stand-in for Minecraft's matrix stack (intermediary name): a real stack of JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	/**
	 * This stack keeps position matrices only, while Minecraft's entries also hold a normal
	 * matrix.
	 */
	private final Deque<Matrix4f> stack = new ArrayDeque<>(java.util.List.of(new Matrix4f()));

	public void method_22903() {
		stack.push(new Matrix4f(stack.peek()));
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_46416(float x, float y, float z) {
		stack.peek().translate(x, y, z);
	}

	public void method_22907(Quaternionf quaternion) {
		stack.peek().rotate(quaternion);
	}

	public void method_22905(float x, float y, float z) {
		stack.peek().scale(x, y, z);
	}

	/** Depth and the top matrix's 2D part: [m00 m01 m10 m11 translateX translateY]. */
	@Override
	public String toString() {
		Matrix4f m = stack.peek();
		return String.format(java.util.Locale.ROOT, "depth %d [%.3f %.3f %.3f %.3f %.2f %.2f]",
				stack.size(), m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31());
	}
}
