// Stand-in for Minecraft's client main: prints the mods' screens and a few shadows.
package net.minecraft.client.main;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.LumiMod;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10017;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_897;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        // Reads only --gameDir and ignores every other argument, unlike the game's main, which
        // parses many launch options.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
        }
        FabricLoader.boot(gameDir.toAbsolutePath());

        // Unlike the real client, each config screen is built with a null parent and printed
        // instead of opened.
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            System.out.println(api.getModConfigScreenFactory().create(null));
        }
        for (LumiMod mod : LumiLibApi.mods()) {
            System.out.printf("%nLumiLib: %s %s - %s (opens \"%s\")%n",
                    mod.name(), mod.version(), mod.summary(), mod.screen().apply(null).field_22785);
            System.out.println(mod.settings().get());
        }

        System.out.println();
        class_897 renderer = new class_897(0.5F, 1.0F);
        List<class_1299<?>> types = List.of(class_1299.field_6097, new class_1299<>("zombie", class_1311.field_6302),
                new class_1299<>("pig", class_1311.field_6294), class_1299.field_6052,
                new class_1299<>("armor_stand", class_1311.MISC));
        for (class_1299<?> type : types) {
            for (int blocks : new int[] {4, 12, 20, 40}) {
                class_10017 state = new class_10017();
                state.field_58171 = type;
                state.squaredDistanceToCamera = blocks * blocks;
                renderer.method_72979(state, class_310.method_1551(), new class_1937());
                System.out.printf("%s at %d blocks: %s%n", type.name, blocks, state.shadowRadius > 0.0F
                        ? String.format("radius %.3f, opacity %.3f", state.shadowRadius, state.shadowOpacity)
                        : "no shadow");
            }
        }
    }
}
