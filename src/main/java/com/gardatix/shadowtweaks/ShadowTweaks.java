package com.gardatix.shadowtweaks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each setting is its own volatile field. A write is visible to other threads, but several fields
 * are never updated as one unit, so a reader can see a mix of old and new values.
 */
public final class ShadowTweaks {

    public static final String MOD_ID = "shadowtweaks";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private ShadowTweaks() {}

    /** Master-Schalter (aus der Config). false = Mod macht komplett nichts. */
    public static volatile boolean enabled = true;

    /** LumiLib "Server-Regeln": serverweit von einem Admin deaktiviert. */
    public static volatile boolean serverDisabled = false;

    /** Das Verhalten darf nur greifen, wenn der Spieler es will UND der Server es erlaubt. */
    public static boolean active() {
        return enabled && !serverDisabled;
    }

    /** Verhaeltnis zur Vanilla-Schatten-Groesse: 1.0 = normal, 2.0 = doppelt. */
    public static volatile float scale = 1.0f;

    /** Deckkraft: 1.0 = voll sichtbar, 0.0 = unsichtbar. */
    public static volatile float opacity = 1.0f;

    /** Reichweite in Bloecken. */
    public static volatile int distance = 16;

    public static volatile boolean showPlayers = true;
    public static volatile boolean showHostile = true;
    public static volatile boolean showPassive = true;
    public static volatile boolean showItems = true;
    public static volatile boolean showOther = true;

    /** Grobe Entity-Kategorien. */
    public enum Category { PLAYER, HOSTILE, PASSIVE, ITEM, OTHER }

    /** Ordnet einen EntityType seiner Kategorie zu. Lebewesen nach Spawn-Gruppe, Sonderfaelle gezielt. */
    public static Category categoryOf(class_1299<?> type) {
        // The player and item checks run before the group lookup, so these types get their
        // category whatever group their type reports.
        if (type == class_1299.field_6097) return Category.PLAYER;
        if (type == class_1299.field_6052 || type == class_1299.field_6044) return Category.ITEM;

        class_1311 mob = type.method_5891();
        if (mob == class_1311.field_6302) return Category.HOSTILE;
        if (mob == class_1311.field_6294 || mob == class_1311.field_6303
                || mob == class_1311.field_34447 || mob == class_1311.field_6300
                || mob == class_1311.field_24460 || mob == class_1311.field_30092) {
            return Category.PASSIVE;
        }
        // Any type whose group is not matched above ends up here.
        return Category.OTHER;
    }

    /** Sollen Schatten dieses EntityType ueberhaupt gezeichnet werden? */
    public static boolean shows(class_1299<?> type) {
        if (type == null) return true; // ohne Typinfo nicht raten - Vanilla-Verhalten, unveraendert
        // Only the category toggles apply here. active() is not consulted, so the master switch
        // has to be checked separately.
        return switch (categoryOf(type)) {
            case PLAYER -> showPlayers;
            case HOSTILE -> showHostile;
            case PASSIVE -> showPassive;
            case ITEM -> showItems;
            case OTHER -> showOther;
        };
    }

    // ---------------------------------------------------------------- Config-Bereiche

    public static float clamp(float v, float min, float max) {
        // NaN fails both comparisons below and would pass through unclamped, so it is mapped to
        // min. A NaN scale becomes 0.0.
        if (Float.isNaN(v)) return min;
        return v < min ? min : (v > max ? max : v);
    }

    public static int clampInt(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    /** Haelt alle Optionen in sinnvollen Bereichen. Fuer Config-Lade- UND Speicher-Pfad. */
    public static void sanitize() {
        // These ranges match the sliders on both settings screens. Distance 100 becomes 64,
        // distance 0 becomes 4, and opacity 1.5 becomes 1.0.
        scale = clamp(scale, 0.0f, 3.0f);
        opacity = clamp(opacity, 0.0f, 1.0f);
        distance = clampInt(distance, 4, 64);
    }

    // ---------------------------------------------------------------- JSON-Config

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json");
    }

    /** Datenobjekt fuer die JSON-Datei. */
    private static final class Data {
        /**
         * These defaults mirror the static fields and the screen defaults and must stay in sync
         * with them. serverDisabled has no field here, so it is never stored and starts false on
         * each launch.
         */
        boolean enabled = true;
        float scale = 1.0f;
        float opacity = 1.0f;
        int distance = 16;
        boolean showPlayers = true;
        boolean showHostile = true;
        boolean showPassive = true;
        boolean showItems = true;
        boolean showOther = true;
    }

    /** Liest die Config; fehlen Felder, bleiben die Defaults, ist die Datei beschaedigt, bleiben die aktuellen Werte. */
    public static void load() {
        Path path = configPath();
        try {
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    // Gson returns null for an empty file, which leaves the current values
                    // untouched. Keys missing from the JSON keep the initializers from Data.
                    Data data = GSON.fromJson(reader, Data.class);
                    // Values are copied only after parsing succeeded, so a parse error never
                    // leaves a half-applied config.
                    if (data != null) {
                        enabled = data.enabled;
                        scale = data.scale;
                        opacity = data.opacity;
                        distance = data.distance;
                        showPlayers = data.showPlayers;
                        showHostile = data.showHostile;
                        showPassive = data.showPassive;
                        showItems = data.showItems;
                        showOther = data.showOther;
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warn("[Shadow Tweaks] Config konnte nicht geladen werden, nutze Defaults.", e);
        }
        sanitize();
        // This also runs after a failed read, so an unreadable file is overwritten with the values
        // in memory.
        save(); // legt die Datei an bzw. schreibt die bereinigten Werte zurueck
    }

    /** Schreibt die aktuelle Config auf die Platte (legt bei Bedarf den config-Ordner an). */
    public static void save() {
        // Sanitizing here covers values set by the sliders or any other caller before they reach
        // disk.
        sanitize();
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            Data data = new Data();
            data.enabled = enabled;
            data.scale = scale;
            data.opacity = opacity;
            data.distance = distance;
            data.showPlayers = showPlayers;
            data.showHostile = showHostile;
            data.showPassive = showPassive;
            data.showItems = showItems;
            data.showOther = showOther;
            // The default writer options truncate an existing file before writing.
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            // Failures are only logged, and the in-memory values stay in effect.
            LOGGER.warn("[Shadow Tweaks] Config konnte nicht gespeichert werden.", e);
        }
    }
}
