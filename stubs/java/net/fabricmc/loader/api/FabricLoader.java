// Stand-in for Fabric Loader. boot() does what Fabric does at launch:
// it reads each fabric.mod.json on the classpath, applies their mixin configs, starts the game client and calls
// each "client" entrypoint.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.impl.HostMixinService;
import net.minecraft.class_310;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoader {
    private static final Set<String> HOST_MODS =
            Set.of("minecraft", "fabricloader", "lumilib", "modmenu", "yet_another_config_lib_v3");

    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    /**
     * Null until boot runs, which BootHost checks for; Fabric Loader's getInstance gives the
     * running loader from launch on.
     */
    public static FabricLoader getInstance() {
        return instance;
    }

    public static void boot(Path gameDir) throws Exception {
        instance = new FabricLoader(gameDir);
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                instance.mods.put(mod.get("id").getAsString(), mod);
            }
        }
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        for (JsonObject mod : instance.mods.values()) {
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only classes under net/minecraft/ that load after this agent is installed are
                // transformed; Fabric Loader applies Mixin to every class its own class loader
                // loads.
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return HostMixinService.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace(); // the JVM would swallow it
                    return null;
                }
            }
        });
        new class_310(gameDir);
        instance.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id) || HOST_MODS.contains(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id)).map(mod -> new ModContainer(new ModContainer.Metadata(
                mod.get("name").getAsString(), mod.get("description").getAsString(),
                new ModContainer.Version(mod.get("version").getAsString()))));
    }

    /**
     * Each call creates new entrypoint objects, unlike Fabric Loader, which creates each
     * entrypoint once and hands back the same object later.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) continue;
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
