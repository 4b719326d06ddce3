// Stand-in for Fabric API's data generator: createPack makes a pack with no providers and keeps it.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
	public final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		Pack pack = new Pack();
		packs.add(pack);
		return pack;
	}

	public static final class Pack {
		public final List<Object> providers = new ArrayList<>();

		@Override
		public String toString() {
			return "pack with " + providers.size() + " providers";
		}
	}
}
