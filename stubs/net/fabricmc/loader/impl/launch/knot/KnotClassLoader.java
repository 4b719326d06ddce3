// Stand-in for Fabric Loader's Knot class loader: defines the game's and the mod's classes, and
// every class that uses them, from bytes passed through Mixin's transformer; the rest comes from
// the parent.
package net.fabricmc.loader.impl.launch.knot;

import java.nio.charset.StandardCharsets;

class KnotClassLoader extends ClassLoader {
	KnotClassLoader(ClassLoader parent) {
		super(parent);
	}

	private static boolean usesGame(byte[] bytes) {
		String constants = new String(bytes, StandardCharsets.ISO_8859_1);
		return constants.contains("net/minecraft/") || constants.contains("me/elterio/");
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = name.startsWith("java.") ? null : MixinServiceKnot.classBytes(name);
				if (bytes == null || !usesGame(bytes)) {
					try {
						return super.loadClass(name, resolve);
					} catch (ClassNotFoundException e) {
						if (bytes != null) {
							throw e;
						}
					}
				}
				// Null bytes ask Mixin for a class it generates, such as a mixin's inner class.
				byte[] transformed = MixinServiceKnot.transformer.transformClassBytes(name, name, bytes);
				if (transformed == null) {
					throw new ClassNotFoundException(name);
				}
				loaded = defineClass(name, transformed, 0, transformed.length);
			}
			if (resolve) {
				resolveClass(loaded);
			}
			return loaded;
		}
	}
}
