// Stand-in for Fabric API's data generation: the entry point that the loader calls for "fabric-datagen".
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
	void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
