package com.gardatix.shadowtweaks;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in host before any test class that names a game type is loaded. */
public class BootHost implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        if (FabricLoader.getInstance() != null) return;
        try {
            FabricLoader.boot(Files.createTempDirectory("shadowtweaks-game"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
