// Stand-in for Fabric Loader's API: the client entry point that the loader calls for "client".
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
