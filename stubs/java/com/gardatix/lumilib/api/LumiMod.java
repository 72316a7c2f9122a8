// Stand-in for LumiLib's mod entry, written from its callers.
package com.gardatix.lumilib.api;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public record LumiMod(String id, class_2561 name, String version, class_2561 summary, String icon,
                      UnaryOperator<class_437> screen, Supplier<SettingsPage> settings) {
}
