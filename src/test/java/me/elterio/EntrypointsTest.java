/*
 * Runs the entry points that KnotClient.entrypoints creates from fabric.mod.json through the Knot
 * class loader, then checks what they leave behind: start messages on standard error, and packs on
 * a FabricDataGenerator. entrypoints reads the JSON that KnotClient.boot loads, so boot must have
 * run before either test.
 */
package me.elterio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.Test;

class EntrypointsTest {
	@Test
	void mainAndClientEntrypointsLogTheirStart() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard error goes to a buffer so the messages can be searched afterwards. The finally
		// block puts the real stream back even when an entry point throws, so later tests still
		// print to the console.
		System.setErr(new PrintStream(log, true));
		try {
			KnotClient.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
			KnotClient.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("DynamicUI mod initialized!"), log.toString());
		assertTrue(log.toString().contains("DynamicUI client initialized - UI animations enabled!"), log.toString());
	}

	@Test
	void dataGenerationMakesOneEmptyPack() throws Exception {
		FabricDataGenerator generator = new FabricDataGenerator();
		KnotClient.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
				.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		assertEquals(1, generator.packs.size());
		assertTrue(generator.packs.get(0).providers.isEmpty());
	}
}
