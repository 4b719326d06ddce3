// Stand-in for Minecraft's client player (intermediary name): only its health.
package net.minecraft;

public class class_746 {
	private float health;

	public class_746(float health) {
		this.health = health;
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		// Health is stored unclamped here, whereas Minecraft clamps it between zero and the
		// maximum.
		this.health = health;
	}
}
