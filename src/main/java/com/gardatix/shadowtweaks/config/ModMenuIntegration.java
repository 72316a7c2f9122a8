package com.gardatix.shadowtweaks.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Verdrahtet Mod Menu mit Shadow Tweaks: zeigt den Config-Bildschirm (YACL) vom Mod-Menue aus.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // This is the same factory LumiLib registers, so both menus open the same screen.
        return ShadowTweaksScreen::create;
    }
}
