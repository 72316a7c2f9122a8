// Stand-in for Minecraft's client.
package net.minecraft;

import java.nio.file.Path;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690;

    /**
     * Needs only the game directory, unlike the real client.
     */
    public class_310(Path gameDir) {
        field_1690 = new class_315(gameDir);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}
