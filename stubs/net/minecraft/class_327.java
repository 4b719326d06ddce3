// Stand-in for Minecraft's text renderer (intermediary name): only handed to the draw context.
package net.minecraft;

public class class_327 {
}
