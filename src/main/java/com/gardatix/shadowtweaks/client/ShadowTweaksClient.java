package com.gardatix.shadowtweaks.client;

import com.gardatix.shadowtweaks.ShadowTweaks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Client-Einstieg: laedt die Config und meldet den Mod bei LumiLib an.
 */
public class ShadowTweaksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Loading comes before the LumiLib registration so the settings getters already see the
        // values from disk.
        ShadowTweaks.load(); // laedt (oder legt an) config/shadowtweaks.json
        ShadowTweaks.LOGGER.info("[Shadow Tweaks] Client-Init ok.");
        // LumiLib (optional): den Mod bei lumilib anmelden. Der isModLoaded-Guard sorgt dafuer, dass
        // LumiLibCompat NUR geladen wird, wenn lumilib wirklich vorhanden ist.
        // Der try haelt das Spiel sicher, falls die lumilib-Version nicht zu den API-Klassen passt.
        if (FabricLoader.getInstance().isModLoaded("lumilib")) {
            try {
                LumiLibCompat.register();
            } catch (Throwable t) {
                // A failed registration only drops the LumiLib entry. The loaded config stays in
                // effect.
                ShadowTweaks.LOGGER.warn("[Shadow Tweaks] LumiLib-Anmeldung fehlgeschlagen.", t);
            }
        }
    }
}
