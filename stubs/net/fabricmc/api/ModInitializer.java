// Stand-in for Fabric Loader's API: the common entry point that the loader calls for "main".
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
