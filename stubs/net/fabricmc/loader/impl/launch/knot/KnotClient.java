// Stand-in for Fabric Loader's client launcher: boots Mixin with the configs that fabric.mod.json
// names, calls the mod's entry points through the Knot class loader, then runs the data
// generation (with -Dfabric-api.datagen) or starts the stand-in game's main.
package net.fabricmc.loader.impl.launch.knot;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class KnotClient {
	static KnotClassLoader loader;
	private static JsonObject mod;

	public static void main(String[] args) throws Exception {
		boot();
		entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		if (System.getProperty("fabric-api.datagen") != null) {
			FabricDataGenerator generator = new FabricDataGenerator();
			entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
			System.out.println("Data generation made " + generator.packs.size() + " pack(s): " + generator.packs);
		} else {
			loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
		}
	}

	/** Boots Mixin once and returns the class loader that the game and the mod run in. */
	public static synchronized ClassLoader boot() throws Exception {
		if (loader == null) {
			try (Reader reader = new InputStreamReader(KnotClient.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
				mod = new JsonParser().parse(reader).getAsJsonObject();
			}
			MixinBootstrap.init();
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			loader = new KnotClassLoader(KnotClient.class.getClassLoader());
		}
		return loader;
	}

	/** Creates, through the Knot class loader, the entry points that fabric.mod.json names under the key. */
	public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
		List<T> entrypoints = new ArrayList<>();
		// Only plain class names with no-argument constructors work here, and an absent key
		// throws. Fabric Loader also accepts "class::member" entries and adapter objects, and
		// skips absent keys.
		for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
			entrypoints.add(type.cast(loader.loadClass(name.getAsString()).getDeclaredConstructor().newInstance()));
		}
		return entrypoints;
	}
}
