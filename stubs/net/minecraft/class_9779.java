// Stand-in for Minecraft's render tick counter (intermediary name): only handed to the HUD.
package net.minecraft;

public class class_9779 {
}
