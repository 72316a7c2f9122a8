/*
 * Drives the shadow mod through the host that BootHost booted. start writes or deletes
 * shadowtweaks.json and reruns the "client" entrypoints, so each test that depends on settings
 * calls it first. saved reads back what the mod wrote, and shadow runs a filled class_10017
 * through a class_897. The screen helpers build fresh screens from the mod's entrypoints. Expected
 * opacities take the unmodified fade as 1 - d²/256.
 */
package com.gardatix.shadowtweaks;

import static org.junit.jupiter.api.Assertions.*;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.SettingsPage;
import com.gardatix.shadowtweaks.ShadowTweaks.Category;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Runs through the host that BootHost booted: the mod's entrypoints, its mixin and the stand-in libraries. */
class ShadowTweaksTest {
    private static final class_1299<?> PLAYER = class_1299.field_6097;
    private static final class_1299<?> ZOMBIE = new class_1299<>("zombie", class_1311.field_6302);

    private static Path config() {
        return FabricLoader.getInstance().getConfigDir().resolve("shadowtweaks.json");
    }

    /** Writes the config file (none for null) and starts the mod as the host does. */
    private static void start(String json) throws IOException {
        // The config folder may not exist yet in a fresh game dir; deleting the file for null
        // starts the mod without one.
        Files.createDirectories(config().getParent());
        if (json == null) Files.deleteIfExists(config());
        else Files.writeString(config(), json);
        // getEntrypoints builds new entrypoint objects on each call, so the mod initialises again
        // and rereads the file.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    private static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(config())).getAsJsonObject();
    }

    /**
     * blocks is squared because the state holds a squared distance: 4 gives 16 and 20 gives 400.
     * The tests expect the 0.5F given to class_897 as the radius of a shadow the mod leaves alone.
     */
    private static class_10017 shadow(class_1299<?> type, int blocks) {
        class_10017 state = new class_10017();
        state.field_58171 = type;
        state.squaredDistanceToCamera = blocks * blocks;
        new class_897(0.5F, 1.0F).method_72979(state, class_310.method_1551(), new class_1937());
        return state;
    }

    private static YetAnotherConfigLib.Screen modMenuScreen() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        return (YetAnotherConfigLib.Screen) api.getModConfigScreenFactory().create(null);
    }

    private static SettingsPage lumiLibPage() {
        return LumiLibApi.mods().iterator().next().settings().get();
    }

    @Test
    void startUpCreatesClampsAndRewritesConfig() throws IOException {
        start(null);
        assertEquals(16, saved().get("distance").getAsInt());
        assertTrue(saved().get("showOther").getAsBoolean());
        // Unquoted keys parse because JsonParser is lenient. Each value is clamped and the clamped
        // value written back: 100 becomes 64, 1.5 becomes 1.0 and -1 becomes 0.0.
        start("{distance:100,opacity:1.5,scale:-1}");
        assertEquals(64, saved().get("distance").getAsInt());
        assertEquals(1.0, saved().get("opacity").getAsDouble());
        assertEquals(0.0, saved().get("scale").getAsDouble());
        // A file that does not parse keeps the previous start's values (distance 64) and rewrites
        // them, whereas "{}" in later tests brings back the defaults.
        start("{broken");
        assertEquals(64, ShadowTweaks.distance);
        assertEquals(64, saved().get("distance").getAsInt());
    }

    @Test
    void tweaksScaleFadeRangeAndHideShadows() throws IOException {
        // Radius 0.5 × scale 2 = 1.0. The fade divides d² by 32² = 1024 and is then scaled by
        // opacity 0.5, so 4 blocks gives (1 - 16/1024) × 0.5 ≈ 0.492. showHostile false zeroes
        // ZOMBIE's radius.
        start("{scale:2.0,opacity:0.5,distance:32,showHostile:false}");
        assertEquals(1.0F, shadow(PLAYER, 4).shadowRadius);
        assertEquals((1 - 16 / 1024.0) * 0.5, shadow(PLAYER, 4).shadowOpacity, 1e-6);
        assertEquals((1 - 400 / 1024.0) * 0.5, shadow(PLAYER, 20).shadowOpacity, 1e-6);
        assertEquals(0.0F, shadow(ZOMBIE, 4).shadowRadius);
    }

    @Test
    void masterSwitchOffLeavesGameShadows() throws IOException {
        // With enabled false no other key applies: the radius stays 0.5, the fade is 1 - 16/256
        // and showPlayers is ignored. At 20 blocks, past 16, the radius is 0.
        start("{enabled:false,scale:2.0,opacity:0.5,distance:32,showPlayers:false}");
        assertEquals(0.5F, shadow(PLAYER, 4).shadowRadius);
        assertEquals(1 - 16 / 256.0, shadow(PLAYER, 4).shadowOpacity, 1e-6);
        assertEquals(0.0F, shadow(PLAYER, 20).shadowRadius);
    }

    @Test
    void categoryFollowsSpawnGroupAfterSpecialCases() {
        assertEquals(Category.PLAYER, ShadowTweaks.categoryOf(PLAYER));
        assertEquals(Category.ITEM, ShadowTweaks.categoryOf(class_1299.field_6052));
        assertEquals(Category.ITEM, ShadowTweaks.categoryOf(class_1299.field_6044));
        assertEquals(Category.HOSTILE, ShadowTweaks.categoryOf(ZOMBIE));
        for (class_1311 group : new class_1311[] {class_1311.field_6294, class_1311.field_6303, class_1311.field_34447,
                class_1311.field_6300, class_1311.field_24460, class_1311.field_30092}) {
            assertEquals(Category.PASSIVE, ShadowTweaks.categoryOf(new class_1299<>("mob", group)));
        }
        assertEquals(Category.OTHER, ShadowTweaks.categoryOf(new class_1299<>("armor_stand", class_1311.MISC)));
    }

    @Test
    void clampMapsNaNToMinimum() {
        assertEquals(0.0F, ShadowTweaks.clamp(Float.NaN, 0.0F, 3.0F));
        assertEquals(3.0F, ShadowTweaks.clamp(5.0F, 0.0F, 3.0F));
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMenuScreenSavesChangedOptions() throws IOException {
        start("{}");
        YetAnotherConfigLib.Screen screen = modMenuScreen();
        assertFalse(screen.toString().contains("shadowtweaks."));
        // Requests only set pending values, clamped by each slider, so Size 5.0 becomes 3.0. The
        // field keeps 1.0 until save applies each changed option and runs the save function, which
        // writes the file.
        for (Option<?> option : screen.options().toList()) {
            if (option.name().toString().equals("Size")) ((Option<Float>) option).requestSet(5.0F);
            if (option.name().toString().equals("Items")) ((Option<Boolean>) option).requestSet(false);
        }
        assertEquals(1.0F, ShadowTweaks.scale);
        screen.save();
        assertEquals(3.0F, ShadowTweaks.scale);
        assertEquals(3.0, saved().get("scale").getAsDouble());
        assertFalse(saved().get("showItems").getAsBoolean());
    }

    @Test
    void warningFollowsGameShadowOption() throws IOException {
        start("{}");
        Path options = FabricLoader.getInstance().getConfigDir().resolveSibling("options.txt");
        Files.writeString(options, "entityShadows:false\n");
        // Each screen is built anew after a new class_310 is made on the game dir, so the warning
        // follows what options.txt says at that point.
        new class_310(options.getParent());
        assertTrue(modMenuScreen().toString().contains("Entity shadows are off"));
        // SettingsPage prints an entry without a getter as its kind and its key, hence "warning
        // shadows_off".
        assertTrue(lumiLibPage().toString().contains("warning shadows_off"));
        Files.delete(options);
        new class_310(options.getParent());
        assertFalse(modMenuScreen().toString().contains("Entity shadows are off"));
        assertFalse(lumiLibPage().toString().contains("warning"));
    }

    @Test
    void lumiLibListsModAndItsPageSaves() throws IOException {
        start("{}");
        assertEquals("Shadow Tweaks", LumiLibApi.mods().iterator().next().name().toString());
        assertEquals("1.0.0", LumiLibApi.mods().iterator().next().version());
        SettingsPage page = lumiLibPage();
        // Entry.set passes each value through the entry's range before its setter, so 0.33 lands
        // on a step (expected 0.35) and 99 is cut to 64. save then writes the file.
        page.<Float>entry("opacity").set(0.33F);
        page.<Integer>entry("distance").set(99);
        page.save();
        assertEquals(0.35, saved().get("opacity").getAsDouble(), 1e-6);
        assertEquals(64, saved().get("distance").getAsInt());
    }

    @Test
    void serverRuleSwitchesTweaksOffAndBack() throws IOException {
        start("{scale:2.0}");
        // setServerRules runs every listener the mod registered. With MOD_ID disabled the game's
        // 0.5 radius returns despite scale 2, and an empty set restores 1.0.
        LumiLibApi.setServerRules(Set.of(ShadowTweaks.MOD_ID));
        assertEquals(0.5F, shadow(PLAYER, 4).shadowRadius);
        LumiLibApi.setServerRules(Set.of());
        assertEquals(1.0F, shadow(PLAYER, 4).shadowRadius);
    }
}
