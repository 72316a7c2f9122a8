// Stand-in for LumiLib's API, written from its callers: the listed mods and the server's rules.
package com.gardatix.lumilib.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LumiLibApi {
    private static final Map<String, LumiMod> MODS = new LinkedHashMap<>();
    private static final List<Runnable> RULE_LISTENERS = new ArrayList<>();
    private static Set<String> disabledByServer = Set.of();

    private LumiLibApi() {}

    public static void register(LumiMod mod) {
        MODS.put(mod.id(), mod);
    }

    public static Collection<LumiMod> mods() {
        return MODS.values();
    }

    public static void onServerRulesChanged(Runnable listener) {
        RULE_LISTENERS.add(listener);
    }

    public static boolean isDisabledByServer(String modId) {
        return disabledByServer.contains(modId);
    }

    /** The server side's call: these mod ids are now disabled, and every listener is told. */
    public static void setServerRules(Set<String> disabledModIds) {
        disabledByServer = Set.copyOf(disabledModIds);
        RULE_LISTENERS.forEach(Runnable::run);
    }
}
