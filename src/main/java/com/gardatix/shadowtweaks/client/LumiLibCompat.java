package com.gardatix.shadowtweaks.client;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.LumiMod;
import com.gardatix.lumilib.api.SettingsPage;
import com.gardatix.shadowtweaks.ShadowTweaks;
import com.gardatix.shadowtweaks.config.ShadowTweaksScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Registriert Shadow Tweaks in den LumiLib-Einstellungen und hoert auf serverweite Regeln.
 * Liegt in einer EIGENEN Klasse mit direktem LumiLibApi-Zugriff, damit diese Klasse nur
 * geladen wird, wenn lumilib wirklich da ist.
 */
public final class LumiLibCompat {

    private LumiLibCompat() {}

    /** Meldet Shadow Tweaks bei LumiLib an + abonniert serverweite Regeln. */
    public static void register() {
        // Without a container, the entry falls back to the fixed name and an empty version and
        // summary.
        ModContainer container = FabricLoader.getInstance()
                .getModContainer(ShadowTweaks.MOD_ID).orElse(null);
        String version = container == null ? "" : container.getMetadata().getVersion().getFriendlyString();
        String name = container == null ? "Shadow Tweaks" : container.getMetadata().getName();
        String summary = container == null ? "" : container.getMetadata().getDescription();

        LumiLibApi.register(new LumiMod(
                ShadowTweaks.MOD_ID,
                class_2561.method_43470(name),
                version,
                class_2561.method_43470(summary),
                null,
                ShadowTweaksScreen::create, // der YACL-Hauptbildschirm
                LumiLibCompat::settings)); // die LumiLib-Einstellungsseite

        // Serverweite Regeln hoeren. Mit Throwable abgesichert, damit ein zu altes LumiLib ohne
        // diese API nicht beim Anmelden crasht.
        try {
            // A missing API method surfaces as an Error such as NoSuchMethodError, not an
            // Exception, so only the Throwable catch covers it. Each rules change re-reads the
            // flag, so lifting the rule re-enables the mod.
            LumiLibApi.onServerRulesChanged(() ->
                    ShadowTweaks.serverDisabled = LumiLibApi.isDisabledByServer(ShadowTweaks.MOD_ID));
        } catch (Throwable t) {
            ShadowTweaks.LOGGER.warn("[Shadow Tweaks] LumiLib is too old for server control (needs 1.3.0+).");
        }
    }

    /** Abschnitte + Regler. Jeder Eintrag bindet direkt ans Config-Feld. */
    private static SettingsPage settings() {
        // The warning is decided each time this method builds the page, using the graphics option
        // at that moment.
        SettingsPage.Builder page = SettingsPage.builder(ShadowTweaks.MOD_ID)
                .section("general");
        // Warnhinweis, wenn Vanilla-Schatten in den Grafik-Optionen aus sind.
        if (vanillaShadowsOff()) page.warning("shadows_off");
        // Slider bounds and defaults match sanitize() and the Data defaults. Changing one means
        // changing the others.
        return page
                .toggle("mod_enabled", () -> ShadowTweaks.enabled, v -> ShadowTweaks.enabled = v, true)

                .section("appearance")
                .slider("scale", 0.0f, 3.0f, 0.05f,
                        () -> ShadowTweaks.scale, v -> ShadowTweaks.scale = v, 1.0f)
                .slider("opacity", 0.0f, 1.0f, 0.05f,
                        () -> ShadowTweaks.opacity, v -> ShadowTweaks.opacity = v, 1.0f)
                .intSlider("distance", 4, 64, 1,
                        () -> ShadowTweaks.distance, v -> ShadowTweaks.distance = v, 16)

                .section("categories")
                .toggle("show_players", () -> ShadowTweaks.showPlayers, v -> ShadowTweaks.showPlayers = v, true)
                .toggle("show_hostile", () -> ShadowTweaks.showHostile, v -> ShadowTweaks.showHostile = v, true)
                .toggle("show_passive", () -> ShadowTweaks.showPassive, v -> ShadowTweaks.showPassive = v, true)
                .toggle("show_items", () -> ShadowTweaks.showItems, v -> ShadowTweaks.showItems = v, true)
                .toggle("show_other", () -> ShadowTweaks.showOther, v -> ShadowTweaks.showOther = v, true)

                // save -> ShadowTweaks.save() schreibt die geaenderten Werte auf die Platte.
                .save(ShadowTweaks::save)
                .build();
    }

    /** Sind Vanilla-Schatten in den Grafik-Optionen aus? */
    private static boolean vanillaShadowsOff() {
        try {
            class_310 mc = class_310.method_1551();
            // Any Throwable, even a linkage error, only hides the warning.
            return mc != null && mc.field_1690 != null && !mc.field_1690.method_42435().method_41753();
        } catch (Throwable t) {
            return false; // im Zweifel keine Warnung
        }
    }
}
