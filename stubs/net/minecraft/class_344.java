// Stand-in for Minecraft's textured button (intermediary name): a pressable widget whose
// per-frame draw only records itself.
package net.minecraft;

public class class_344 extends class_4264 {
	public class_344(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	@Override
	public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		context.calls.add("vanilla TexturedButtonWidget.renderWidget " + method_25369().getString());
	}
}
