/*
 * Builds the YACL settings screen for Shadow Tweaks, in two categories: a general one with an
 * optional warning label and the master toggle, and a shadows one with appearance sliders and
 * per-category toggles. Every option binds through getter and setter lambdas to the static fields
 * of ShadowTweaks, so changes go straight into the live values. The final save step calls
 * ShadowTweaks.save, which clamps the values through sanitize and writes the JSON file. The three
 * option helpers share one pattern: a name key derived from the option id, a description key, and
 * a type-specific controller.
 */
package com.gardatix.shadowtweaks.config;

import com.gardatix.shadowtweaks.ShadowTweaks;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.LabelOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Shadow-Tweaks-Einstellungen (YACL-Bildschirm). Jede Option bindet direkt an die statischen
 * Felder in {@link ShadowTweaks}; der finale save-Schritt schreibt auf die Platte.
 *
 * Lokalisierung: Kategorie-/Gruppen-/Option-Namen + Beschreibung unter {@code shadowtweaks.*}.
 */
public final class ShadowTweaksScreen {

    private ShadowTweaksScreen() {}

    /**
     * Turns an option id into its translation key, e.g. "scale" becomes shadowtweaks.option.scale;
     * the shown text comes from the language files.
     */
    private static class_2561 key(String id) {
        return class_2561.method_43471("shadowtweaks.option." + id);
    }

    /**
     * The description key is the name key plus ".desc", e.g. shadowtweaks.option.opacity.desc, so
     * every option id needs both entries in the language files.
     */
    private static OptionDescription desc(String id) {
        return OptionDescription.createBuilder()
                .text(class_2561.method_43471("shadowtweaks.option." + id + ".desc")).build();
    }

    /**
     * def is the value YACL resets to; getter and setter read and write the matching ShadowTweaks
     * field. The controller shows the value as a coloured yes/no.
     */
    private static Option<Boolean> toggle(String id, boolean def,
                                          Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return Option.<Boolean>createBuilder()
                .name(key(id)).description(desc(id)).binding(def, getter, setter)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .build();
    }

    /**
     * min, max and step drive the slider, e.g. scale from 0.0 to 3.0 in steps of 0.05 gives 61
     * positions. These ranges match the clamp bounds in ShadowTweaks.sanitize; if they differ,
     * save clamps the chosen value afterwards.
     */
    private static Option<Float> slider(String id, float def, float min, float max, float step,
                                        Supplier<Float> getter, Consumer<Float> setter) {
        return Option.<Float>createBuilder()
                .name(key(id)).description(desc(id)).binding(def, getter, setter)
                .controller(opt -> FloatSliderControllerBuilder.create(opt).range(min, max).step(step))
                .build();
    }

    /**
     * Integer counterpart of slider; distance uses 4 to 64 in steps of 1, the same bounds sanitize
     * enforces.
     */
    private static Option<Integer> intSlider(String id, int def, int min, int max, int step,
                                             Supplier<Integer> getter, Consumer<Integer> setter) {
        return Option.<Integer>createBuilder()
                .name(key(id)).description(desc(id)).binding(def, getter, setter)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(min, max).step(step))
                .build();
    }

    /** Sind Vanilla-Schatten in den Grafik-Optionen aus? */
    private static boolean vanillaShadowsOff() {
        // Only Exception is caught here, so an Error thrown by the lookup still propagates, unlike
        // the Throwable catch in LumiLibCompat.
        try {
            class_310 mc = class_310.method_1551();
            // True only when the client instance and its options exist and the shadow option reads
            // false; a missing client or options object gives false.
            return mc != null && mc.field_1690 != null && !mc.field_1690.method_42435().method_41753();
        } catch (Exception e) {
            return false; // im Zweifel keine Warnung
        }
    }

    /**
     * parent is the screen YACL returns to on close. Both the Mod Menu factory and the LumiLib
     * entry call this method. vanillaShadowsOff runs once per call, so the warning reflects the
     * graphics setting at the moment the screen opens and stays as it is until the screen is built
     * again.
     */
    public static class_437 create(class_437 parent) {
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("shadowtweaks.title"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("shadowtweaks.category.general"))
                        // Warnhinweis nur, wenn Vanilla-Schatten aus sind.
                        .optionIf(vanillaShadowsOff(), LabelOption.create(
                                class_2561.method_43471("shadowtweaks.warning.shadows_off")
                                        .method_27692(class_124.field_1061)))
                        .option(toggle("mod_enabled", true,
                                () -> ShadowTweaks.enabled, v -> ShadowTweaks.enabled = v))
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("shadowtweaks.category.shadows"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("shadowtweaks.group.appearance"))
                                .option(slider("scale", 1.0f, 0.0f, 3.0f, 0.05f,
                                        () -> ShadowTweaks.scale, v -> ShadowTweaks.scale = v))
                                .option(slider("opacity", 1.0f, 0.0f, 1.0f, 0.05f,
                                        () -> ShadowTweaks.opacity, v -> ShadowTweaks.opacity = v))
                                .option(intSlider("distance", 16, 4, 64, 1,
                                        () -> ShadowTweaks.distance, v -> ShadowTweaks.distance = v))
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("shadowtweaks.group.categories"))
                                .option(toggle("show_players", true,
                                        () -> ShadowTweaks.showPlayers, v -> ShadowTweaks.showPlayers = v))
                                .option(toggle("show_hostile", true,
                                        () -> ShadowTweaks.showHostile, v -> ShadowTweaks.showHostile = v))
                                .option(toggle("show_passive", true,
                                        () -> ShadowTweaks.showPassive, v -> ShadowTweaks.showPassive = v))
                                .option(toggle("show_items", true,
                                        () -> ShadowTweaks.showItems, v -> ShadowTweaks.showItems = v))
                                .option(toggle("show_other", true,
                                        () -> ShadowTweaks.showOther, v -> ShadowTweaks.showOther = v))
                                .build())
                        .build())
                .save(ShadowTweaks::save)
                .build()
                .generateScreen(parent);
    }
}
